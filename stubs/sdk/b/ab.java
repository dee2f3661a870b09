/*
 * Stand-in for okhttp3's Response, under the obfuscated name b.ab that the app's okhttputils
 * callback (DowmLoadFileUtil) imports: the HTTP status code an okhttputils download got.
 */
package b;

public final class ab {
    private final int code;

    public ab(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
