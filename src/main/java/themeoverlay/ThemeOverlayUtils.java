package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quaneno.wormszone.R;

import contextwrap.ThemedContextWrapper;

/** Utils for wrapping a {@link Context} to overlay a theme with the given resource id. */
public abstract class ThemeOverlayUtils {

  public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
  public static final int[] themeOverlayAttrs = new int[] {R.attr.materialThemeOverlay};

  /**
   * Returns a themed context (or an existing themed context), either overlaying the theme provided
   * by the {@code materialThemeOverlay} attribute or not overlaying a theme at all.
   */
  public static Context wrapWithOverlay(
      Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int themeOverlayId;
    TypedArray a = baseContext.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
    // Zero means no overlay was resolved, and the context is then returned unchanged.
    themeOverlayId = a.getResourceId(0, 0);
    a.recycle();

    // Reusing a wrapper that already carries this overlay keeps repeated calls from nesting
    // wrappers.
    boolean alreadyOverlayed = baseContext instanceof ThemedContextWrapper && ((ThemedContextWrapper) baseContext).getThemeResId() == themeOverlayId;

    if (themeOverlayId == 0 || alreadyOverlayed) {
      return baseContext;
    }

    Context themedContext = new ThemedContextWrapper(baseContext, themeOverlayId);

    a = baseContext.obtainStyledAttributes(attrs, themeAttrs);
    int themeId;
    int androidThemeId = a.getResourceId(0, 0);
    int appCompatThemeId = a.getResourceId(1, 0);
    a.recycle();
    // The android theme wins over the app theme. It is applied with force true so it overrides
    // values from the overlay.
    themeId = androidThemeId != 0 ? androidThemeId : appCompatThemeId;
    if (themeId != 0) {
      themedContext.getTheme().applyStyle(themeId, true);
    }
    return themedContext;
  }
}
