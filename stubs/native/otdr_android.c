/* Stand-in for the native engine otdr_android: each JNI entry point of net.cysania.fsotdr.Native
 * hands its call to the same-named static method of the Java stand-in in
 * net.cysania.fsotdr.standin (Instrument: the device; OtdrFiles: calibration DB, SOR, PDF) and
 * returns its result. A Java exception stays pending and so propagates to the caller. FindClass
 * inside a native method uses the class loader of Native, which is Robolectric's under tests. */
#include <jni.h>

#define DEV "net/cysania/fsotdr/standin/Instrument"
#define FILES "net/cysania/fsotdr/standin/OtdrFiles"

static jclass find(JNIEnv *e, const char *cls, const char *name, const char *sig, jmethodID *m) {
    jclass c = (*e)->FindClass(e, cls);
    *m = c ? (*e)->GetStaticMethodID(e, c, name, sig) : NULL;
    return *m ? c : NULL;
}

/* A call that returns a value: 0 / NULL when the class or method is missing (exception pending). */
#define CALL(ret, Type, cls, name, sig, params, ...) \
    JNIEXPORT ret JNICALL Java_net_cysania_fsotdr_Native_##name params { \
        jmethodID m; jclass c = find(e, cls, #name, sig, &m); \
        return c ? (ret) (*e)->CallStatic##Type##Method(e, c, m, __VA_ARGS__) : (ret) 0; }
#define VCALL(cls, name, sig, params, ...) \
    JNIEXPORT void JNICALL Java_net_cysania_fsotdr_Native_##name params { \
        jmethodID m; jclass c = find(e, cls, #name, sig, &m); \
        if (c) (*e)->CallStaticVoidMethod(e, c, m, __VA_ARGS__); }

CALL(jlong, Long, DEV, open, "(II)J", (JNIEnv *e, jclass k, jint fd, jint fw), fd, fw)
VCALL(DEV, close, "(J)V", (JNIEnv *e, jclass k, jlong h), h)
CALL(jstring, Object, DEV, module, "(J)Ljava/lang/String;", (JNIEnv *e, jclass k, jlong h), h)
CALL(jstring, Object, DEV, measure, "(JLjava/lang/String;IIIDD)Ljava/lang/String;",
     (JNIEnv *e, jclass k, jlong h, jstring db, jint wave, jint range, jint pulse, jdouble ior, jdouble seconds),
     h, db, wave, range, pulse, ior, seconds)
CALL(jstring, Object, FILES, options, "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
     (JNIEnv *e, jclass k, jstring db, jstring module), db, module)
CALL(jbyteArray, Object, DEV, progress, "(J)[B", (JNIEnv *e, jclass k, jlong h), h)
VCALL(DEV, stop, "(J)V", (JNIEnv *e, jclass k, jlong h), h)
CALL(jbyteArray, Object, FILES, sorWrite, "(Ljava/lang/String;[B)[B",
     (JNIEnv *e, jclass k, jstring meta, jbyteArray trace), meta, trace)
CALL(jstring, Object, FILES, sorRead, "([B)Ljava/lang/String;", (JNIEnv *e, jclass k, jbyteArray b), b)
CALL(jbyteArray, Object, FILES, reportPdf, "(Ljava/lang/String;[BLjava/lang/String;)[B",
     (JNIEnv *e, jclass k, jstring meta, jbyteArray trace, jstring source), meta, trace, source)
CALL(jstring, Object, DEV, opmRead, "(JI)Ljava/lang/String;", (JNIEnv *e, jclass k, jlong h, jint wave), h, wave)
VCALL(DEV, opmReference, "(J)V", (JNIEnv *e, jclass k, jlong h), h)
VCALL(DEV, lightSource, "(JII)V", (JNIEnv *e, jclass k, jlong h, jint wave, jint hz), h, wave, hz)
VCALL(DEV, vfl, "(JI)V", (JNIEnv *e, jclass k, jlong h, jint mode), h, mode)
CALL(jstring, Object, DEV, mcuInfo, "(J)Ljava/lang/String;", (JNIEnv *e, jclass k, jlong h), h)
