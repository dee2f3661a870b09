// Stand-in for the lending platform's server: JSON building and generated files (banner images, digests) for StubServer's replies.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;

import javax.imageio.ImageIO;

/** Small helpers for StubServer. */
final class Json {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private Json() {
	}

	/** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or a Collection of those). */
	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], el(kv[i + 1]));
		}
		return o;
	}

	private static JsonElement el(Object v) {
		if (v == null) {
			return JsonNull.INSTANCE;
		} else if (v instanceof JsonElement e) {
			return e;
		} else if (v instanceof Number n) {
			return new JsonPrimitive(n);
		} else if (v instanceof Boolean b) {
			return new JsonPrimitive(b);
		} else if (v instanceof Collection<?> c) {
			JsonArray a = new JsonArray();
			for (Object x : c) {
				a.add(el(x));
			}
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	/** A w x h PNG of one colour derived from name. */
	static byte[] png(String name, int w, int h) {
		BufferedImage img = new BufferedImage(Math.max(1, Math.min(w, 2000)), Math.max(1, Math.min(h, 2000)),
				BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), name.hashCode() & 0xFFFFFF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** Lowercase hex MD5 of bytes. */
	static String md5(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
