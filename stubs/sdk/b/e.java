/*
 * Stand-in for okhttp3's Call, under the obfuscated name b.e that the app's okhttputils callback
 * (DowmLoadFileUtil) imports: the call an okhttputils download runs in. The stand-in download
 * uses HttpURLConnection, so a call carries nothing; it is only passed to onError.
 */
package b;

public final class e {
}
