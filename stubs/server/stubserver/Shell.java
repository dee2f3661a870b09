// Stand-in for the lending platform's server: the app shell's requests (gesture password, feedback, media reports).
package stubserver;

import static stubserver.Json.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Routes of the app shell; state lives on the users (gesture) and in this server's feedback list. */
final class Shell {

	private static final String LOGGED_OUT = "登录已失效，请重新登录";

	private Shell() {
	}

	static void register(StubServer s) {
		List<JsonElement> feedback = new ArrayList<>();
		// 94/95/97: the user's gesture password; the app counts the wrong tries itself
		s.routes.put("/app/gesturePassword/create.json", r -> {
			if (r.user == null) {
				return o("code", 101010, "msg", LOGGED_OUT);
			}
			r.user.gesture = r.in("gesturePassword");
			return o("code", 0, "msg", "手势密码设置成功");
		});
		s.routes.put("/app/gesturePassword/check.json", r -> r.user == null ? o("code", 101010, "msg", LOGGED_OUT)
				: r.user.gesture != null && r.user.gesture.equals(r.in("gesturePassword"))
						? o("code", 0, "msg", "验证成功") : o("code", 1, "msg", "手势密码错误"));
		s.routes.put("/app/gesturePassword/delete.json", r -> {
			if (r.user == null) {
				return o("code", 101010, "msg", LOGGED_OUT);
			}
			r.user.gesture = null;
			return o("code", 0, "msg", "手势密码已删除");
		});
		// 28: kept in the order received
		s.routes.put("/feedback/addFeedback.json", r -> {
			String content = r.in("content");
			if (content == null || content.trim().isEmpty()) {
				return o("code", 1, "msg", "反馈内容不能为空");
			}
			feedback.add(o("user", r.user == null ? null : r.user.id, "feedType", r.in("feedType"),
					"mobilePhone", r.in("mobilePhone"), "content", content));
			return o("code", 0, "msg", "已收到第" + feedback.size() + "条反馈，感谢您的意见");
		});
		// 93: data.json's mediaReports, newest first, paged by pageIndex/pageSize
		s.routes.put("/view/findMediaList.json", r -> {
			JsonArray all = s.data.getAsJsonArray("mediaReports");
			int page = Math.max(1, r.in("pageIndex", 1)), size = Math.max(1, r.in("pageSize", 5));
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
				JsonObject m = all.get(i).getAsJsonObject().deepCopy();
				m.addProperty("media_img", s.url() + m.get("media_img").getAsString());
				list.add(m);
			}
			return o("code", 0, "msg", "", "data",
					o("mediaList", o("size", all.size(), "pageIndex", page, "pageSize", size, "list", list)));
		});
	}
}
