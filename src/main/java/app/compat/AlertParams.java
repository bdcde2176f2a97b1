/*
 * Mutable holder of alert dialog settings (icon, title, button labels and listeners, list adapter,
 * checked-item state and extra views), tied to one themed context and the layout inflater taken
 * from it.
 */
package app.compat;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams
{
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    public ListAdapter adapter;
    public boolean checked;
    public int checkedItem = -1;
    public View customView;
    public View additionalView;
    public o.m_2 listHandler;

    public AlertParams(ContextThemeWrapper themedContext)
    {
        context = themedContext;
        // Taking the inflater from the themed wrapper rather than a base context lets the views it
        // inflates use that wrapper's theme.
        inflater = (LayoutInflater)themedContext.getSystemService("layout_inflater");
    }
}
