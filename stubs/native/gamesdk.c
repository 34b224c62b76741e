/*
 * Stand-in for the game SDK's native library native-gamesdk (loaded by app.net.UserAccountManager):
 * its one JNI function, com.gm.commonlib.gpvm.stringFromJNI(String body, int len), signs a request
 * body for the X-Md5-Secret header: the lower-case hex MD5 of the body's first len characters
 * (UTF-8). The game server stand-in (stubs/java/cmgameserver/GameServer) checks it the same way.
 * Built by stubs/native/build.sh (run from tools/android-prepare.sh) into target/native.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct { uint32_t s[4]; uint64_t n; unsigned char b[64]; } md5_ctx;

static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int R[64] = {7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
                          5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
                          4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
                          6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};

static void md5_block(md5_ctx *c, const unsigned char *p) {
    uint32_t w[16], a = c->s[0], b = c->s[1], cc = c->s[2], d = c->s[3];
    for (int i = 0; i < 16; i++)
        w[i] = p[i * 4] | (p[i * 4 + 1] << 8) | (p[i * 4 + 2] << 16) | ((uint32_t) p[i * 4 + 3] << 24);
    for (int i = 0; i < 64; i++) {
        uint32_t f; int g;
        if (i < 16) { f = (b & cc) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & cc); g = (5 * i + 1) % 16; }
        else if (i < 48) { f = b ^ cc ^ d; g = (3 * i + 5) % 16; }
        else { f = cc ^ (b | ~d); g = (7 * i) % 16; }
        uint32_t t = d; d = cc; cc = b;
        uint32_t x = a + f + K[i] + w[g];
        b = b + ((x << R[i]) | (x >> (32 - R[i])));
        a = t;
    }
    c->s[0] += a; c->s[1] += b; c->s[2] += cc; c->s[3] += d;
}

static void md5_hex(const unsigned char *data, size_t len, char out[33]) {
    md5_ctx c = {{0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476}, 0, {0}};
    size_t i = 0;
    for (; i + 64 <= len; i += 64) md5_block(&c, data + i);
    unsigned char tail[128];
    size_t rest = len - i;
    memset(tail, 0, sizeof tail);
    memcpy(tail, data + i, rest);
    tail[rest] = 0x80;
    size_t tl = rest + 1 + 8 <= 64 ? 64 : 128;
    uint64_t bits = (uint64_t) len * 8;
    for (int k = 0; k < 8; k++) tail[tl - 8 + k] = (unsigned char) (bits >> (8 * k));
    md5_block(&c, tail);
    if (tl == 128) md5_block(&c, tail + 64);
    static const char hx[] = "0123456789abcdef";
    for (int k = 0; k < 16; k++) {
        unsigned char v = (unsigned char) (c.s[k / 4] >> (8 * (k % 4)));
        out[k * 2] = hx[v >> 4];
        out[k * 2 + 1] = hx[v & 15];
    }
    out[32] = 0;
}

JNIEXPORT jstring JNICALL Java_com_gm_commonlib_gpvm_stringFromJNI(JNIEnv *env, jclass cls, jstring body, jint len) {
    char hex[33];
    if (body == NULL) {
        md5_hex((const unsigned char *) "", 0, hex);
        return (*env)->NewStringUTF(env, hex);
    }
    jsize chars = (*env)->GetStringLength(env, body);
    if (len < 0 || len > chars) len = chars;
    /* the first len characters as UTF-8 */
    jstring part = body;
    if (len < chars) {
        jclass sc = (*env)->GetObjectClass(env, body);
        jmethodID sub = (*env)->GetMethodID(env, sc, "substring", "(II)Ljava/lang/String;");
        part = (jstring) (*env)->CallObjectMethod(env, body, sub, 0, len);
    }
    jclass sc = (*env)->GetObjectClass(env, part);
    jmethodID getBytes = (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, part, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    md5_hex((const unsigned char *) data, (size_t) n, hex);
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}
