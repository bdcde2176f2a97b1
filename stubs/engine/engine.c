/*
 * Engine stand-in: the game's native engine is a host this project can't have (see README).
 * Built by Maven with gcc into libWormsZone.so, the library that GameActivityTV loads and that the
 * manifest's android.app.lib_name names. Every `native` method that a built class declares is
 * implemented: natives.c, generated from the compiled classes by NativeMethods.java, hands each call
 * to engine_call(), which writes one Logcat line (tag "Engine"): the method and its arguments.
 * The methods below do more, as the engine does: runOnGameThread runs the Runnable, and the engine,
 * once started by GameActivity, calls the activity's onEngineReady().
 */
#include <jni.h>
#include <stddef.h>
#include <string.h>

static jobject append(JNIEnv *env, jobject builder, const char *signature, jvalue value)
{
    jclass cls = (*env)->GetObjectClass(env, builder);
    jmethodID method = (*env)->GetMethodID(env, cls, "append", signature);
    jobject result = (*env)->CallObjectMethodA(env, builder, method, &value);
    (*env)->DeleteLocalRef(env, result);
    (*env)->DeleteLocalRef(env, cls);
    return builder;
}

static void append_text(JNIEnv *env, jobject builder, const char *text)
{
    jvalue value;
    value.l = (*env)->NewStringUTF(env, text);
    append(env, builder, "(Ljava/lang/String;)Ljava/lang/StringBuilder;", value);
    (*env)->DeleteLocalRef(env, value.l);
}

/* Appends an array as java.util.Arrays.toString (or deepToString for arrays of objects) shows it. */
static void append_array(JNIEnv *env, jobject builder, const char *type, jobject array)
{
    char signature[64];
    jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
    jmethodID method;
    jvalue value;
    if (type[1] == 'L' || type[1] == '[') {
        method = (*env)->GetStaticMethodID(env, arrays, "deepToString", "([Ljava/lang/Object;)Ljava/lang/String;");
    } else {
        strcpy(signature, "([");
        strncat(signature, type + 1, 1);
        strcat(signature, ")Ljava/lang/String;");
        method = (*env)->GetStaticMethodID(env, arrays, "toString", signature);
    }
    value.l = (*env)->CallStaticObjectMethod(env, arrays, method, array);
    append(env, builder, "(Ljava/lang/Object;)Ljava/lang/StringBuilder;", value);
    (*env)->DeleteLocalRef(env, value.l);
    (*env)->DeleteLocalRef(env, arrays);
}

static void log_line(JNIEnv *env, jstring message)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "Engine");
    (*env)->CallStaticIntMethod(env, log, info, tag, message);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* One Logcat line, tag "Engine": "<class>.<method>(<arguments>)". */
void engine_call(JNIEnv *env, const char *method, const char *descriptor, const jvalue *args)
{
    jclass cls;
    jobject builder;
    jstring message;
    const char *p = descriptor + 1;
    int i = 0;

    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    cls = (*env)->FindClass(env, "java/lang/StringBuilder");
    builder = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->DeleteLocalRef(env, cls);
    append_text(env, builder, method);
    append_text(env, builder, "(");
    while (*p != ')') {
        const char *type = p;
        jvalue value = args[i];
        if (i > 0) {
            append_text(env, builder, ", ");
        }
        switch (*p) {
        case 'Z': append(env, builder, "(Z)Ljava/lang/StringBuilder;", value); break;
        case 'C': append(env, builder, "(C)Ljava/lang/StringBuilder;", value); break;
        case 'B': value.i = args[i].b; append(env, builder, "(I)Ljava/lang/StringBuilder;", value); break;
        case 'S': value.i = args[i].s; append(env, builder, "(I)Ljava/lang/StringBuilder;", value); break;
        case 'I': append(env, builder, "(I)Ljava/lang/StringBuilder;", value); break;
        case 'J': append(env, builder, "(J)Ljava/lang/StringBuilder;", value); break;
        case 'F': append(env, builder, "(F)Ljava/lang/StringBuilder;", value); break;
        case 'D': append(env, builder, "(D)Ljava/lang/StringBuilder;", value); break;
        case '[':
            while (*p == '[') p++;
            if (*p == 'L') p = strchr(p, ';');
            if (value.l == NULL) {
                append_text(env, builder, "null");
            } else {
                append_array(env, builder, type, value.l);
            }
            break;
        default:
            p = strchr(p, ';');
            append(env, builder, "(Ljava/lang/Object;)Ljava/lang/StringBuilder;", value);
            break;
        }
        p++;
        i++;
    }
    append_text(env, builder, ")");
    message = (*env)->CallObjectMethod(env, builder,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, builder), "toString", "()Ljava/lang/String;"));
    log_line(env, message);
    (*env)->DeleteLocalRef(env, message);
    (*env)->DeleteLocalRef(env, builder);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    (void) reserved;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    engine_call(env, "loaded", "()V", NULL);
    return JNI_VERSION_1_6;
}

/* The engine runs the task on its game thread; the stand-in has none, so it runs it at once. */
static void run_on_game_thread(JNIEnv *env, const char *method, jobject task)
{
    jvalue arg;
    jclass cls;
    arg.l = task;
    engine_call(env, method, "(Ljava/lang/Runnable;)V", &arg);
    cls = (*env)->FindClass(env, "java/lang/Runnable");
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "run", "()V"));
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT void JNICALL Java_com_melneno_AgeHelper_runOnGameThread(JNIEnv *env, jclass cls, jobject task)
{
    (void) cls;
    run_on_game_thread(env, "com.melneno.AgeHelper.runOnGameThread", task);
}

JNIEXPORT void JNICALL Java_com_quaneno_age_AgeHelper_runOnGameThread(JNIEnv *env, jclass cls, jobject task)
{
    (void) cls;
    run_on_game_thread(env, "com.quaneno.age.AgeHelper.runOnGameThread", task);
}

/* GameActivity starts the engine; once started, the engine tells the activity it is ready. */
JNIEXPORT void JNICALL Java_com_google_androidgamesdk_GameActivity_startEngine(JNIEnv *env, jobject activity)
{
    jclass cls = (*env)->GetObjectClass(env, activity);
    jmethodID ready = (*env)->GetMethodID(env, cls, "onEngineReady", "()V");
    engine_call(env, "com.google.androidgamesdk.GameActivity.startEngine", "()V", NULL);
    if (ready == NULL) {
        (*env)->ExceptionClear(env);
    } else {
        engine_call(env, "onEngineReady", "()V", NULL);
        (*env)->CallVoidMethod(env, activity, ready);
    }
    (*env)->DeleteLocalRef(env, cls);
}
