/* Part of the backend replacement (stubs/server): log in, SMS codes, register, passwords. */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** messageType of /user/sendSmsCode: 1 register, 2 forgotten password. */
    private static final String SMS_REGISTER = "1";
    private static final String SMS_FORGET = "2";

    static void register(ShopServer s) {
        // the app sends the password as typed, so the users table keeps it as it is
        s.on("/user/userLogin", (r, st) -> {
            JsonObject user = st.find("users", "phone", r.require("phone", "请输入手机号"));
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            if (!State.str(user, "password").equals(r.get("password"))) {
                throw new ApiError("密码错误");
            }
            return Api.publicUser(user);
        });
        s.on("/user/updateUserAgree", (r, st) -> {
            Api.requireUser(r, st).addProperty("agree", "1");
            return null;
        });
        s.on("/user/sendSmsCode", (r, st) -> {
            String phone = r.require("phone", "请输入手机号");
            String type = r.get("messageType");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("请输入正确的手机号");
            }
            if (!type.equals(SMS_REGISTER) && !type.equals(SMS_FORGET)) {
                throw new ApiError("短信类型错误");
            }
            boolean registered = st.find("users", "phone", phone) != null;
            if (type.equals(SMS_REGISTER) && registered) {
                throw new ApiError("该手机号已注册");
            }
            if (type.equals(SMS_FORGET) && !registered) {
                throw new ApiError("该手机号未注册");
            }
            synchronized (st) {
                st.values.put(smsKey(type, phone), String.format("%06d", RANDOM.nextInt(1000000)));
            }
            return null;
        });
        s.on("/user/checkCode", (r, st) -> {
            checkCode(r, st, SMS_REGISTER);
            return null;
        });
        s.on("/user/createUser", (r, st) -> {
            String phone = checkCode(r, st, SMS_REGISTER);
            if (st.find("users", "phone", phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", "u" + st.newId());
            user.addProperty("phone", phone);
            user.addProperty("password", newPassword(r, "password"));
            user.addProperty("nick_name", phone.substring(0, 3) + "****" + phone.substring(7));
            user.addProperty("user_name", State.str(user, "nick_name"));
            for (String field : new String[]{"img_url", "gender", "stature", "birthday", "origin_weight", "plan_target"}) {
                user.addProperty(field, "");
            }
            // the register screen is left only with its agreement box checked
            user.addProperty("agree", "1");
            user.addProperty("user_no", String.valueOf(100000 + st.table("users").size() + 1));
            user.addProperty("status", "1");
            user.addProperty("points", "0");
            st.insert("users", user);
            usedCode(st, SMS_REGISTER, phone);
            return null;
        });
        s.on("/user/updatePasswordCode", (r, st) -> {
            String phone = checkCode(r, st, SMS_FORGET);
            JsonObject user = st.find("users", "phone", phone);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            user.addProperty("password", newPassword(r, "password"));
            usedCode(st, SMS_FORGET, phone);
            return null;
        });
        s.on("/user/updatePassword", (r, st) -> {
            JsonObject user = st.find("users", "id", r.require("id", "请先登录"));
            if (user == null) {
                throw new ApiError("请先登录");
            }
            if (!State.str(user, "password").equals(r.get("oldPassword"))) {
                throw new ApiError("原密码错误");
            }
            user.addProperty("password", newPassword(r, "password"));
            return null;
        });
    }

    /** Where the code sent to the phone for the purpose (messageType) is kept, as the user's SMS. */
    static String smsKey(String type, String phone) {
        return "sms:" + type + ":" + phone;
    }

    /** The request's phone, when its code is the one last sent to that phone for the purpose. */
    private static String checkCode(Request r, State st, String type) {
        String phone = r.require("phone", "请输入手机号");
        String code = r.require("code", "请输入验证码");
        String sent;
        synchronized (st) {
            sent = st.values.get(smsKey(type, phone));
        }
        if (sent == null) {
            throw new ApiError("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new ApiError("验证码错误");
        }
        return phone;
    }

    /** A code serves one registration or one password reset. */
    private static void usedCode(State st, String type, String phone) {
        synchronized (st) {
            st.values.remove(smsKey(type, phone));
        }
    }

    private static String newPassword(Request r, String name) {
        String password = r.get(name);
        if (password.length() < 6) {
            throw new ApiError("密码至少6位");
        }
        return password;
    }
}
