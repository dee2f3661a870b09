/*
 * Stand-in for okhttp3's Request, under the obfuscated name b.z that the app's okhttputils
 * callback (DowmLoadFileUtil) imports: the request an okhttputils download sent (its URL).
 */
package b;

public final class z {
    private final String url;

    public z(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
