// Stand-in for the lending platform's server: a small HTTP server on 127.0.0.1 that answers the app's requests by path with 3DES-encrypted JSON computed from in-memory state (users, tokens, products from data.json).
package stubserver;

import com.allator.security.Encrypt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrodex.financial.client.util.IConstants;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import static stubserver.Json.o;

/**
 * The platform's server for tests and the start command. A request is
 * {@code POST <path>?k=v&...} with raw (unencoded) values, plus the fields of a form body when
 * one is sent, or a GET of a generated file (image, contract PDF, update package); the reply body
 * is {@code Encrypt.encrypt3DES(json, PASS_KEY)} except for plainRoutes and those files. Dispatch
 * is on the path only, since the app rewrites each host to this server.
 */
public class StubServer {

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private final ServerSocket socket;
	private final Thread acceptor;
	final SecureRandom random = new SecureRandom();
	final JsonObject data;
	final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
	/** Routes whose reply is the returned text as it is (not encrypted). */
	final Map<String, Function<Req, String>> plainRoutes = new HashMap<>();

	// state, guarded by this
	final Map<String, User> users = new LinkedHashMap<>();
	/** The last SMS code sent to each phone. */
	final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Set<String> activatedDevices = new HashSet<>();
	private final List<String> paths = new ArrayList<>();
	private final Map<String, Map<String, String>> lastParams = new HashMap<>();
	private int nextUserId = 10001;
	int nextCouponId = 275801;
	private int downloads;
	Investments investments;
	Transfers transfers;
	Funds funds;

	/** A registered user. */
	static class User {
		String id, phone, userName, pwdMd5, realName, idNo, gesture, riskType;
		boolean depository, cardBound;
		BigDecimal balance;
		int logins;
		List<Coupon> coupons = new ArrayList<>();
		Depository.Account account;
	}

	/** A coupon held by a user; its template is one of data.json's newUser.coupons. */
	static class Coupon {
		int id;
		JsonObject template;
		long endMillis;
		boolean used, viewed;
	}

	/** One parsed request: raw top-level params, decrypted info values, and the token's user. */
	static class Req {
		String method, path, session;
		Map<String, String> params = new LinkedHashMap<>();
		Map<String, String> info = new LinkedHashMap<>();
		User user;

		String in(String key) {
			String v = info.get(key);
			return v == null || v.equals("null") ? null : v;
		}

		int in(String key, int def) {
			try {
				return (int) Double.parseDouble(info.get(key));
			} catch (RuntimeException e) {
				return def;
			}
		}
	}

	private StubServer(int port) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		for (JsonElement u : data.getAsJsonArray("users")) {
			JsonObject j = u.getAsJsonObject();
			addUser(j.get("phone").getAsString(), j.get("password").getAsString(), j.get("realName").getAsString());
		}
		routes.put("/onOff/has_reg_recommend.json", this::regRecommend);
		routes.put("/user/login/app_Auto_login.json", this::autoLogin);
		routes.put("/user/login/loginByPhone.json", this::login);
		routes.put("/app/defaultPage.json", r -> o("code", 0, "msg", "", "defaultPage", data.get("defaultPage")));
		routes.put("/account/activate.json", this::activate);
		routes.put("/user/coupon/getAllCount.json", this::couponCount);
		routes.put("/getShadeInfo.json", this::shadeInfo);
		routes.put("/app/apk/checkUpdate.json", this::checkUpdate);
		routes.put("/view/imgSlider.json", this::imageList);
		routes.put("/borrow/list.json", r -> productPage(r, "borrow"));
		routes.put("/borrow/xmedList.json", r -> productPage(r, "xmed"));
		Coupons.register(this);
		Account.register(this);
		Transfers.register(this);
		Shell.register(this);
		Invest.register(this);
		Investments.register(this);
		Funds.register(this);
		Money.register(this);
		Depository.register(this);

		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		acceptor = new Thread(this::acceptLoop, "stub-server-" + socket.getLocalPort());
		acceptor.setDaemon(true);
		acceptor.start();
	}

	// ---------------------------------------------------------------- public API for tests

	/** Starts a server on a free port. */
	public static StubServer start() {
		try {
			return new StubServer(0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "http://127.0.0.1:<port>" */
	public String url() {
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	/** Registers a user (with data.json's new-user balance and coupons); returns the user id. */
	public synchronized String addUser(String phone, String password, String realName) {
		User u = new User();
		u.id = String.valueOf(nextUserId++);
		u.phone = phone;
		u.userName = phone;
		u.pwdMd5 = Encrypt.MD5(password + IConstants.PASSWORD_KEY);
		u.realName = realName;
		u.idNo = realName == null || realName.isEmpty() ? null : idNumber(u.id);
		JsonObject newUser = data.getAsJsonObject("newUser");
		u.balance = newUser.get("balance").getAsBigDecimal();
		for (JsonElement t : newUser.getAsJsonArray("coupons")) {
			Coupon c = new Coupon();
			c.id = nextCouponId++;
			c.template = t.getAsJsonObject();
			c.endMillis = System.currentTimeMillis() + c.template.get("validDays").getAsLong() * 86400000L;
			u.coupons.add(c);
		}
		users.put(u.id, u);
		return u.id;
	}

	/** Issues a valid login token for the user. */
	public synchronized String tokenFor(String userId) {
		return issueToken(users.get(userId));
	}

	public synchronized void revoke(String token) {
		tokens.remove(token);
	}

	/** The user has opened a depository account (on the depository's own pages, which the app only links to). */
	public synchronized void openAccount(String userId) {
		users.get(userId).depository = true;
	}

	/** The user has bound a bank card to the depository account (on the depository's own pages, which the app only links to). */
	public synchronized void bindCard(String userId) {
		users.get(userId).cardBound = true;
	}

	/** The SMS code last sent to the phone (a person reads it off the phone), or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/**
	 * Records the user's investment of amount in a product (data.json products or supportProducts);
	 * repayments start from valueDate "yyyy-MM-dd" (null: the product is still raising). Returns the investId.
	 */
	public synchronized String invest(String userId, long productId, String amount, String valueDate) {
		return investments.add(users.get(userId), productId, new BigDecimal(amount), valueDate).id;
	}

	/** Paths requested so far, in order (repeated slashes collapsed). */
	public synchronized List<String> paths() {
		return new ArrayList<>(paths);
	}

	/**
	 * The raw top-level params plus the decrypted info values of the last request whose path ends
	 * with pathSuffix; null when there was none.
	 */
	public synchronized Map<String, String> lastParams(String pathSuffix) {
		String suffix = pathSuffix.replaceAll("/+", "/");
		for (int i = paths.size() - 1; i >= 0; i--) {
			if (paths.get(i).endsWith(suffix)) {
				return new LinkedHashMap<>(lastParams.get(paths.get(i)));
			}
		}
		return null;
	}

	/** Publishes a media report ahead of the others (the media list is newest first). */
	public synchronized void publishMediaReport(String title, String url) {
		JsonArray reports = new JsonArray();
		reports.add(o("media_title", title, "media_source", "", "media_time", now().substring(0, 10),
				"media_img", "/static/media.png", "media_url", url, "media_content", title));
		reports.addAll(data.getAsJsonArray("mediaReports"));
		data.add("mediaReports", reports);
	}

	/** Starts the server on the port given as args[0] (default: any free port) and prints its URL. */
	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.url());
		server.acceptor.join();
	}

	// ---------------------------------------------------------------- endpoints

	/** 41: whether the referee field is shown, per type (info has_reg_recommend). */
	private JsonObject regRecommend(Req r) {
		JsonElement on = data.getAsJsonObject("regRecommend").get(String.valueOf(r.in("has_reg_recommend")));
		return o("code", 0, "msg", "", "data", o("has_reg_recommend", on != null && on.getAsBoolean()));
	}

	/** 1: login by phone or user name and MD5(pwd + PASSWORD_KEY). */
	private JsonObject login(Req r) {
		String name = r.in("name");
		User u = null;
		for (User x : users.values()) {
			if (x.phone.equals(name) || x.userName.equals(name)) {
				u = x;
			}
		}
		if (u == null || !u.pwdMd5.equalsIgnoreCase(String.valueOf(r.in("password")))) {
			return o("code", 1, "msg", "用户名或密码错误");
		}
		u.logins++;
		return loginReply(u, "登录成功");
	}

	/** 21: renews the token of a logged-in user. */
	private JsonObject autoLogin(Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		}
		return loginReply(r.user, "");
	}

	private JsonObject loginReply(User u, String msg) {
		return o("code", 0, "msg", msg, "token", issueToken(u), "data", o(
				"mobilePhone", u.phone,
				"userName", u.userName,
				"lenderId", u.id,
				"realnamestatus", u.idNo != null ? "1" : "0",
				"availableAmount", money(u.balance),
				"userMark", "0",
				"hasGesturePassword", u.gesture != null ? 1 : 0,
				"isInvite", 0, "MuserId", u.id, "MFundAccNo", Depository.fundAcc(u)));
	}

	/** Sends a new 6-digit code to the phone: kept for the check, and the SMS text goes to the log. */
	String sendSms(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("stub server: SMS to " + phone + ": 手机验证码为:" + code + "(2分钟内有效)");
		return code;
	}

	/** 67: first-launch activation of the device named in statistics. */
	private JsonObject activate(Req r) {
		String device = "unknown";
		try {
			JsonObject s = JsonParser.parseString(r.params.get("statistics")).getAsJsonObject();
			device = Encrypt.decrypt3DES(s.get("hardware_id_imei").getAsString(), IConstants.PASS_KEY);
		} catch (RuntimeException ignored) {
		}
		return o("code", 0, "msg", activatedDevices.add(device) ? "激活成功" : "设备已激活");
	}

	/** 88/882/883/884: the user's coupon counts (all zero when not logged in). */
	private JsonObject couponCount(Req r) {
		int usable = 0, used = 0, expired = 0;
		JsonArray notViewed = new JsonArray();
		List<Coupon> coupons = r.user == null ? Collections.emptyList() : r.user.coupons;
		for (Coupon c : coupons) {
			if (c.used) {
				used++;
			} else if (c.endMillis < System.currentTimeMillis()) {
				expired++;
			} else {
				usable++;
			}
			if (!c.viewed) {
				notViewed.add(o("id", c.id));
			}
		}
		return o("code", 0, "msg", "", "count", String.valueOf(coupons.size()),
				"usablecount", String.valueOf(usable), "usedcount", String.valueOf(used),
				"expirecount", String.valueOf(expired), "viewSize", String.valueOf(notViewed.size()),
				"isNotView", notViewed, "loginTime", r.user == null ? 0 : r.user.logins);
	}

	/** 115: the notice shown once at start; code 1 means there is one. */
	private JsonObject shadeInfo(Req r) {
		JsonObject notice = data.getAsJsonObject("notice");
		if (notice == null || notice.get("content").getAsString().isEmpty()) {
			return o("code", 0, "msg", "暂无公告");
		}
		return o("code", 1, "msg", "", "data", o("content", notice.get("content"), "link_url", notice.get("link_url")));
	}

	/** 32: the latest version, compared with the app_version_code the app sends. */
	private JsonObject checkUpdate(Req r) {
		JsonObject v = data.getAsJsonObject("appVersion");
		int current = r.in("app_version_code", 0);
		int latest = v.get("version_code").getAsInt();
		boolean force = v.get("force_upgrade").getAsBoolean() && current < v.get("min_version_code").getAsInt();
		return o("code", 0, "msg", current < latest ? "发现新版本" : "已是最新版本", "data", o(
				"version_code", latest,
				"version_name", v.get("version_name"),
				"min_version_code", v.get("min_version_code"),
				"force_upgrade", force,
				"update_detail", v.get("update_detail"),
				"download_url", url() + "/app/apk/download/" + v.get("file_name").getAsString(),
				"file_size", v.get("file_size"),
				"downlaod_count", downloads));
	}

	/** 42: the home banners, sized to the height/width the app asks for. */
	private JsonObject imageList(Req r) {
		int w = r.in("width", 960), h = r.in("height", 485);
		JsonArray list = new JsonArray();
		int index = 1;
		for (JsonElement e : data.getAsJsonArray("banners")) {
			JsonObject b = e.getAsJsonObject();
			String path = b.get("imgPath").getAsString();
			byte[] png = Json.png(path, w, h);
			list.add(o("imgTitle", b.get("imgTitle"), "imgUrl", url() + path + "?w=" + w + "&h=" + h,
					"linkUrl", b.get("linkUrl"), "index", String.valueOf(index++),
					"fileSize", String.valueOf(png.length), "fileMd5", Json.md5(png)));
		}
		return o("code", 0, "msg", "", "data", o("imagesList", list));
	}

	/**
	 * Product lists (3/300/301, 79/790/791, 72, 311/312): products of the given list kind,
	 * filtered by insuranceFlag and activityType when sent, paged by pageIndex/pageSize.
	 */
	JsonObject productPage(Req r, String kind) {
		String flag = r.in("insuranceFlag"), activity = r.in("activityType");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("list").getAsString().equals(kind)
					&& (flag == null || flag.equals(p.get("insuranceFlag").getAsString()))
					&& (activity == null || activity.equals(p.get("activity").getAsString()))) {
				rows.add(productRow(p));
			}
		}
		int page = Math.max(1, r.in("pageIndex", 1)), size = Math.max(1, r.in("pageSize", 10));
		List<JsonObject> slice = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
		return o("code", 0, "msg", "", "data", o(
				"isOpenInsurance", data.get("isOpenInsurance"),
				"xmedSubsidyRate", data.get("xmedSubsidyRate"),
				"borrowlist", o("size", rows.size(), "pageIndex", page, "pageSize", size, "list", slice)));
	}

	/** One product as the list parsers read it, with amounts and status computed from its state. */
	JsonObject productRow(JsonObject p) {
		JsonObject row = p.deepCopy();
		row.remove("list");
		BigDecimal amount = p.get("borrowingAmount").getAsBigDecimal();
		BigDecimal invested = p.get("investedTotalAmount").getAsBigDecimal();
		BigDecimal left = amount.subtract(invested).max(BigDecimal.ZERO);
		long start = parseTime(p.get("raiseStartTime").getAsString());
		row.addProperty("borrowingTitle", p.get("subjectName").getAsString());
		row.addProperty("investedTotalAmount", money(invested));
		row.addProperty("investAmount", money(left));
		row.addProperty("schedules", invested.multiply(BigDecimal.valueOf(100)).divide(amount, 2, RoundingMode.DOWN));
		row.addProperty("subjectStatus", left.signum() == 0 ? 3 : p.get("subjectStatus").getAsInt());
		row.addProperty("showStartRemainTime", start > System.currentTimeMillis());
		row.addProperty("serverTime", now());
		return row;
	}

	// ---------------------------------------------------------------- helpers

	String issueToken(User u) {
		String token = Encrypt.encrypt3DES(u.id + "," + now() + "," + Long.toHexString(random.nextLong()),
				IConstants.PASS_KEY);
		tokens.put(token, u.id);
		return token;
	}

	static String now() {
		return new SimpleDateFormat(TIME, Locale.US).format(new Date());
	}

	private static long parseTime(String s) {
		try {
			return new SimpleDateFormat(TIME, Locale.US).parse(s).getTime();
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(s, e);
		}
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** An 18-digit resident id number (area 110101, born 1990-01-01) with its check digit. */
	private static String idNumber(String userId) {
		String base = "11010119900101" + String.format("%03d", Integer.parseInt(userId) % 1000);
		return base + checkDigit(base);
	}

	/** The check digit of the 17 leading digits of a resident id number. */
	static char checkDigit(String base) {
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (base.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11);
	}

	// ---------------------------------------------------------------- HTTP

	private void acceptLoop() {
		while (!socket.isClosed()) {
			try {
				Socket s = socket.accept();
				Thread t = new Thread(() -> serve(s), "stub-server-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void serve(Socket s) {
		try (s) {
			InputStream in = new BufferedInputStream(s.getInputStream());
			String line = readLine(in);
			if (line == null || line.isEmpty()) {
				return;
			}
			String session = null, contentType = "";
			int length = 0;
			for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
				String name = h.substring(0, Math.max(0, h.indexOf(':'))).trim().toLowerCase(Locale.ROOT);
				String value = h.substring(h.indexOf(':') + 1).trim();
				if (name.equals("content-type")) {
					contentType = value;
				} else if (name.equals("content-length")) {
					length = Integer.parseInt(value);
				} else if (name.equals("cookie") && value.startsWith("JSESSIONID=")) {
					session = value.substring(11).split(";")[0];
				}
			}
			String form = new String(in.readNBytes(length), StandardCharsets.UTF_8);

			Req r = new Req();
			r.method = line.substring(0, line.indexOf(' '));
			String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
			int q = target.indexOf('?');
			r.path = target.substring(0, q < 0 ? target.length() : q).replaceAll("/+", "/");
			if (q >= 0) {
				for (String pair : target.substring(q + 1).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						r.params.put(pair.substring(0, eq), pair.substring(eq + 1));
					}
				}
			}
			if (session == null) {
				session = Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT);
			}
			r.session = session;
			if (contentType.startsWith("application/x-www-form-urlencoded")) {
				for (String pair : form.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						r.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
								URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
					}
				}
			}
			byte[] body;
			String type;
			synchronized (this) {
				decodeInfo(r);
				r.user = users.get(tokens.get(r.params.get("token")));
				paths.add(r.path);
				Map<String, String> record = new LinkedHashMap<>(r.params);
				record.putAll(r.info);
				lastParams.put(r.path, record);
				if (r.method.equals("GET") && r.path.startsWith("/static/")) {
					body = Json.png(r.path, Integer.parseInt(r.params.getOrDefault("w", "960")),
							Integer.parseInt(r.params.getOrDefault("h", "485")));
					type = "image/png";
				} else if (r.method.equals("GET") && r.path.equals("/borrow/contract.pdf")) {
					body = investments.contract(r.params.get("investId"));
					type = "application/pdf";
				} else if (r.method.equals("GET") && r.path.startsWith("/app/apk/download/")) {
					body = apk();
					type = "application/vnd.android.package-archive";
				} else if (plainRoutes.containsKey(r.path)) {
					body = plainRoutes.get(r.path).apply(r).getBytes(StandardCharsets.UTF_8);
					type = "text/plain;charset=UTF-8";
				} else {
					body = Encrypt.encrypt3DES(Json.GSON.toJson(dispatch(r)), IConstants.PASS_KEY)
							.getBytes(StandardCharsets.UTF_8);
					type = "text/plain;charset=UTF-8";
				}
			}
			OutputStream out = s.getOutputStream();
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
					+ "\r\nSet-Cookie: JSESSIONID=" + session + "; Path=/\r\nConnection: close\r\n\r\n")
					.getBytes(StandardCharsets.US_ASCII));
			out.write(body);
			out.flush();
		} catch (IOException | RuntimeException e) {
			System.err.println("stub server: " + e);
		}
	}

	private void decodeInfo(Req r) {
		String info = r.params.get("info");
		if (info == null || !info.startsWith("{")) {
			return;
		}
		try {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(info).getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				String raw = v.isJsonPrimitive() ? v.getAsString() : v.toString();
				String plain = Encrypt.decrypt3DES(raw, IConstants.PASS_KEY);
				r.info.put(e.getKey(), plain != null ? plain : raw);
			}
		} catch (RuntimeException e) {
			System.err.println("stub server: bad info " + info);
		}
	}

	private JsonObject dispatch(Req r) {
		Function<Req, JsonObject> route = routes.get(r.path);
		if (route == null) {
			System.err.println("stub server: unknown path " + r.path);
			return o("code", 404, "error", 404, "msg", "unknown path " + r.path);
		}
		try {
			return route.apply(r);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return o("code", 500, "error", 500, "msg", "server error " + e);
		}
	}

	/** GET of the update package (action 33): file_size bytes derived from the version. */
	private byte[] apk() {
		JsonObject v = data.getAsJsonObject("appVersion");
		downloads++;
		byte[] apk = new byte[v.get("file_size").getAsInt()];
		new Random(v.get("version_code").getAsLong()).nextBytes(apk);
		return apk;
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
	}
}
