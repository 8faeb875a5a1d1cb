/* Part of the backend replacement (stubs/server): the user's profile, avatar, phone, settings and invitations. */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ProfileApi {

    static void register(ShopServer s) {
        s.on("/user/updateUserInfo", ProfileApi::updateUserInfo);
        s.on("/user/uploadImg", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            Request.Upload file = r.files.get("file");
            if (file == null || file.data.length == 0) {
                throw new ApiError("请选择图片");
            }
            JsonObject avatar = new JsonObject();
            avatar.addProperty("id", st.newId());
            avatar.addProperty("userId", r.userId());
            avatar.addProperty("filename", file.filename);
            avatar.addProperty("data", Base64.getEncoder().encodeToString(file.data));
            st.insert("avatars", avatar);
            String url = "https://app.shop.example/user/avatar?id=" + State.str(avatar, "id");
            user.addProperty("img_url", url);
            return url;
        });
        s.on("/user/avatar", (r, st) -> {
            JsonObject avatar = st.find("avatars", "id", r.get("id"));
            if (avatar == null) {
                throw new ApiError("图片不存在");
            }
            String type = State.str(avatar, "filename").toLowerCase(Locale.US).endsWith(".png") ? "image/png" : "image/jpeg";
            return new ShopServer.Raw(Base64.getDecoder().decode(State.str(avatar, "data")), type);
        });

        // phone change: a code to the current phone (messageType 15) or the password proves the
        // owner, then a code to the new phone (messageType 20) binds it
        s.on("/user/sendMessageCodeForUpdatePhone", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            String phone = r.require("phone", "请输入手机号");
            if ("15".equals(r.get("messageType")) && !phone.equals(State.str(user, "phone"))) {
                throw new ApiError("手机号与当前账号不符");
            }
            if ("20".equals(r.get("messageType")) && st.find("users", "phone", phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            // The six-digit code is only kept in the state under updatePhone: plus the phone
            // number and is never sent to that phone, so a client must read it from the state,
            // whereas a real text-message check delivers the code to the phone.
            st.values.put("updatePhone:" + phone, String.format(Locale.US, "%06d", ThreadLocalRandom.current().nextInt(1000000)));
            return null;
        });
        s.on("/user/checkMessageCodeForUpdatePhone", (r, st) -> {
            checkCode(st, State.str(Api.requireUser(r, st), "phone"), r.get("code"));
            return null;
        });
        s.on("/user/checkPasswordForUpdatePhone", (r, st) -> {
            checkPassword(Api.requireUser(r, st), r.get("password"));
            return null;
        });
        s.on("/user/updatePhoneByParam", ProfileApi::updatePhone);

        s.on("/user/loginOut", (r, st) -> {
            Api.requireUser(r, st);
            return null;
        });
        // Served under the Android package type, this is only a zip holding version.json with the
        // first version row, not an installable Android package as a real download would be.
        s.on("/app/shop_online.apk", (r, st) -> new ShopServer.Raw(updatePackage(st.table("version").get(0).getAsJsonObject()),
                "application/vnd.android.package-archive"));
        s.on("/report/remeasure", (r, st) -> {
            Api.requireUser(r, st);
            float weight;
            try {
                weight = Float.parseFloat(r.require("weight", "请输入体重"));
            } catch (NumberFormatException e) {
                weight = -1;
            }
            if (weight <= 0 || weight > 500) {
                throw new ApiError("体重数据有误");
            }
            JsonObject row = new JsonObject();
            r.params.forEach(row::addProperty);
            row.addProperty("id", st.newId());
            row.addProperty("datestamp", System.currentTimeMillis());
            HealthApi.putWeight(st, row);
            JsonObject info = new JsonObject();
            info.addProperty("result_message", "保存成功");
            return info;
        });
    }

    /** Changes the fields the request names (nickname, or the body data) on the logged-in user. */
    private static Object updateUserInfo(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        if (!r.get("id").isEmpty() && !r.get("id").equals(r.userId())) {
            throw new ApiError("无权修改该用户资料");
        }
        if (r.params.containsKey("nick_name")) {
            user.addProperty("nick_name", r.require("nick_name", "昵称不能为空"));
        }
        if (r.params.containsKey("gender")) {
            if (!r.get("gender").matches("[12]")) {
                throw new ApiError("请选择性别");
            }
            user.addProperty("gender", r.get("gender"));
        }
        if (r.params.containsKey("stature")) {
            user.addProperty("stature", number(r, "stature", 100, 250, "身高"));
        }
        if (r.params.containsKey("birthday")) {
            try {
                user.addProperty("birthday", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .parse(r.get("birthday")).getTime()));
            } catch (ParseException e) {
                throw new ApiError("生日格式有误");
            }
        }
        String start = r.params.containsKey("origin_weight") ? number(r, "origin_weight", 25, 200, "初始体重")
                : State.str(user, "origin_weight");
        if (r.params.containsKey("plan_target")) {
            String target = number(r, "plan_target", 25, 200, "目标体重");
            if (!start.isEmpty() && Float.parseFloat(target) > Float.parseFloat(start)) {
                throw new ApiError("目标体重不得高于初始体重");
            }
            user.addProperty("plan_target", target);
        }
        if (!start.isEmpty()) {
            user.addProperty("origin_weight", start);
        }
        return user;
    }

    private static String number(Request r, String name, float min, float max, String label) {
        try {
            float value = Float.parseFloat(r.get(name));
            if (value >= min && value <= max) {
                return r.get(name);
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new ApiError(label + "数据有误");
    }

    private static Object updatePhone(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        if ("1".equals(r.get("type"))) {
            checkCode(st, State.str(user, "phone"), r.get("checkMessageCode"));
        } else if ("2".equals(r.get("type"))) {
            checkPassword(user, r.get("oldPassword"));
        } else {
            throw new ApiError("请先完成安全验证");
        }
        String phone = r.get("newPhone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        JsonObject owner = st.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new ApiError("该手机号已注册");
        }
        checkCode(st, phone, r.get("messageCode"));
        if (r.get("newPassword").trim().length() < 6) {
            throw new ApiError("密码不能少于6位");
        }
        st.values.remove("updatePhone:" + State.str(user, "phone"));
        st.values.remove("updatePhone:" + phone);
        user.addProperty("phone", phone);
        user.addProperty("password", r.get("newPassword"));
        return null;
    }

    private static void checkCode(State st, String phone, String code) {
        if (code.isEmpty() || !code.equals(st.values.get("updatePhone:" + phone))) {
            throw new ApiError("验证码错误");
        }
    }

    private static void checkPassword(JsonObject user, String password) {
        if (!State.str(user, "password").equals(password)) {
            throw new ApiError("密码错误");
        }
    }

    /** The update package: an archive that carries the version it installs. */
    private static byte[] updatePackage(JsonObject version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.json"));
                zip.write(version.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
