/*
 * Part of the backend stand-in (see StubServer): one handler per ApiService call.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Routes {

    private Routes() {
    }

    static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", ok ? "success" : "fail");
        r.put("status_code", ok ? 200 : 500);
        r.put("msg", msg);
        return r;
    }

    /** A success answer carrying one field. */
    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> out = result(true, "");
        out.put(key, value);
        return out;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int index, int size) {
        Map<String, Object> r = result(true, "");
        int from = Math.min(all.size(), Math.max(0, index) * size);
        r.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        r.put("total", all.size());
        return r;
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> all, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) {
            Object v = m.get(field);
            if (v != null && (String.valueOf(v).equals(value)
                    || (v instanceof Double && String.valueOf(((Double) v).longValue()).equals(value)))) {
                out.add(m);
            }
        }
        return out;
    }

    /** A second code for one number within a minute needs the image captcha: 701 asks for it, 702 says it was wrong. */
    static Map<String, Object> issueCode(StubServer s, StubServer.Req r) {
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return result(false, "手机号格式不正确");
        }
        List<Map<String, Object>> sent = where(s.records("sms_codes"), "mobile", mobile);
        if (!sent.isEmpty() && System.currentTimeMillis() - ((Number) sent.get(sent.size() - 1).get("time")).longValue() < 60000) {
            List<Map<String, Object>> drawn = where(s.records("captchas"), "captcha_id", r.param("captcha_id", ""));
            s.records("captchas").removeAll(drawn);
            if (drawn.isEmpty() || !drawn.get(0).get("code").equals(r.param("captcha", ""))) {
                Map<String, Object> out = captcha(s);
                out.put("status", "fail");
                out.put("status_code", drawn.isEmpty() ? 701 : 702);
                out.put("msg", drawn.isEmpty() ? "请输入图形验证码" : "图形验证码错误");
                return out;
            }
        }
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("mobile", mobile);
        sms.put("time", System.currentTimeMillis());
        sms.put("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
        s.records("sms_codes").add(sms);
        return result(true, "验证码已发送");
    }

    /** A new image captcha: four digits drawn as seven-segment figures into a PNG, sent in Base64. */
    static Map<String, Object> captcha(StubServer s) {
        String code = String.format("%04d", new java.util.Random().nextInt(10000));
        int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] rects = {{3, 0, 12, 3}, {15, 3, 3, 12}, {15, 18, 3, 12}, {3, 30, 12, 3}, {0, 18, 3, 12}, {0, 3, 3, 12}, {3, 15, 12, 3}};
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(104, 44, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 104, 44);
        g.setColor(new java.awt.Color(0x2a4d8f));
        for (int i = 0; i < 4; i++) {
            for (int k = 0; k < 7; k++) {
                if ((segments[code.charAt(i) - '0'] >> k & 1) != 0) {
                    int[] rect = rects[k];
                    g.fillRect(8 + i * 24 + rect[0], 5 + rect[1], rect[2], rect[3]);
                }
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> drawn = new LinkedHashMap<>();
        drawn.put("captcha_id", "cap-" + (s.records("captchas").size() + 1) + "-" + System.nanoTime());
        drawn.put("code", code);
        s.records("captchas").add(drawn);
        Map<String, Object> captcha = new LinkedHashMap<>();
        captcha.put("captcha_id", drawn.get("captcha_id"));
        captcha.put("captcha", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        return ok("captcha_result", captcha);
    }

    /** The picture set that a set id or an existing picture id (set number * 100 + n, n from 1 to img_num) belongs to, or null. */
    static Map<String, Object> setOf(StubServer s, String id) {
        List<Map<String, Object>> sets = s.records("pictures");
        List<Map<String, Object>> found = where(sets, "id", id);
        int n = id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1;
        Map<String, Object> set = n >= 100 && n / 100 <= sets.size() ? sets.get(n / 100 - 1) : null;
        return !found.isEmpty() ? found.get(0)
                : set != null && n % 100 >= 1 && n % 100 <= ((Number) set.get("img_num")).intValue() ? set : null;
    }

    /** Gives a picture its set's labels, as label_list and as the pager's "|"-joined label_str. */
    @SuppressWarnings("unchecked")
    static void label(StubServer s, Map<String, Object> picture, Map<String, Object> set) {
        List<Object> labels = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> category : s.records("meitu_labels")) {
            for (Map<String, Object> label : (List<Map<String, Object>>) category.get("label_list")) {
                if (((List<?>) set.get("label_ids")).contains(label.get("label_id"))) {
                    labels.add(label);
                    names.add(String.valueOf(label.get("label_name")));
                }
            }
        }
        picture.put("label_list", labels);
        picture.put("label_str", String.join("|", names));
    }

    /** Puts the picture into the album (once) with its set's title, images, page and labels. */
    static Map<String, Object> collectInto(StubServer s, StubServer.Req r) {
        List<Map<String, Object>> albums = where(s.records("albums"), "id", r.param("inspiration_id", ""));
        if (albums.isEmpty()) {
            return result(false, "灵感集不存在");
        }
        if (!where(where(s.records("album_pictures"), "album_id", String.valueOf(albums.get(0).get("id"))),
                "id", r.param("entity_id", "")).isEmpty()) {
            return result(true, "");
        }
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", r.param("entity_id", ""));
        picture.put("album_id", albums.get(0).get("id"));
        Map<String, Object> set = setOf(s, r.param("entity_id", ""));
        if (set != null) {
            for (String key : new String[]{"title", "thumb", "img_url", "page_url"}) {
                picture.put(key, set.get(key));
            }
            label(s, picture, set);
        }
        s.records("album_pictures").add(picture);
        countPictures(s);
        return result(true, "");
    }

    /** A task's coins are given once. */
    static Map<String, Object> coinReward(StubServer s, StubServer.Req r) {
        List<Map<String, Object>> tasks = where(s.records("coin_tasks"), "task_id", r.param("task_id", ""));
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("coins", tasks.isEmpty() || Boolean.TRUE.equals(tasks.get(0).get("done")) ? 0 : tasks.get(0).get("coin"));
        if (!tasks.isEmpty()) {
            tasks.get(0).put("done", true);
        }
        return ok("result", coin);
    }

    /** Whether code is the last one issued to mobile. */
    static boolean codeMatches(StubServer s, String mobile, String code) {
        List<Map<String, Object>> sent = where(s.records("sms_codes"), "mobile", mobile);
        return !sent.isEmpty() && sent.get(sent.size() - 1).get("code").equals(code);
    }

    static Map<String, Object> wrongCode() {
        Map<String, Object> out = result(false, "验证码错误");
        out.put("status_code", 802);
        return out;
    }

    /** The user with this phone, created on its first login. */
    static Map<String, Object> userByPhone(StubServer s, String phone) {
        return userBy(s, "phone", phone, "用户" + phone.substring(phone.length() - 4));
    }

    /** The user whose field holds the value, created with the nickname on its first login. */
    static Map<String, Object> userBy(StubServer s, String field, String value, String nickName) {
        List<Map<String, Object>> found = where(s.records("users"), field, value);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", "u-" + (100 + s.records("users").size()));
        user.put("nick_name", nickName);
        user.put(field, value);
        user.put("identity", 0);
        s.records("users").add(user);
        return user;
    }

    /** A WeChat authorization code logs in the WeChat account it stands for, created on its first login. */
    static Map<String, Object> weixinLogin(StubServer s, String code) {
        if (code.isEmpty()) {
            return result(false, "微信授权失败");
        }
        return login(s, userBy(s, "wx_code", code, "微信用户"));
    }

    /** A new session for the user, answered as LoginEntity. */
    static Map<String, Object> login(StubServer s, Map<String, Object> user) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("session_id", "s-" + (1000 + s.records("sessions").size()));
        session.put("user_id", user.get("user_id"));
        s.records("sessions").add(session);
        Map<String, Object> out = result(true, "");
        out.put("session_id", session.get("session_id"));
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("password");
        out.put("user_info", info);
        return out;
    }

    /** The user of the latest login session (the first user before any login): the app names no user, so the stand-in answers every call as that user. */
    static Map<String, Object> user(StubServer s) {
        List<Map<String, Object>> sessions = s.records("sessions");
        List<Map<String, Object>> found = sessions.isEmpty() ? sessions
                : where(s.records("users"), "user_id", String.valueOf(sessions.get(sessions.size() - 1).get("user_id")));
        return found.isEmpty() ? s.records("users").get(0) : found.get(0);
    }

    static String me(StubServer s) {
        return String.valueOf(user(s).get("user_id"));
    }

    /** Adds (once) or removes the user's record of the target in the resource; adding pays a coin. */
    static Map<String, Object> mark(StubServer s, String resource, String field, String target, boolean on) {
        String me = me(s);
        List<Map<String, Object>> mine = where(where(s.records(resource), field, target), "user_id", me);
        s.records(resource).removeAll(mine);
        if (on) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put(field, target);
            record.put("user_id", me);
            s.records(resource).add(record);
        }
        Map<String, Object> out = result(true, "");
        out.put("coins", on ? 1 : 0);
        return out;
    }

    /** Marks whether the user liked the comment, whether it is the user's own and whether the user follows its author. */
    static Map<String, Object> seen(StubServer s, Map<String, Object> comment) {
        String me = me(s);
        comment.put("has_supported", ((List<?>) comment.get("supporters")).contains(me));
        comment.put("is_self", me.equals(comment.get("user_id")));
        comment.put("has_attention", !where(where(s.records("follows"), "attention_id",
                String.valueOf(comment.get("user_id"))), "user_id", me).isEmpty());
        return comment;
    }

    /** The user likes the comment (or takes the like back); a like answers with coins. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> like(StubServer s, String commentId, boolean on) {
        List<Map<String, Object>> found = where(s.records("comments"), "id", commentId);
        if (found.isEmpty()) {
            return result(false, "评论不存在");
        }
        List<Object> supporters = (List<Object>) found.get(0).get("supporters");
        String me = me(s);
        if (on != supporters.contains(me)) {
            if (on) {
                supporters.add(me);
            } else {
                supporters.remove(me);
            }
            found.get(0).put("support_count", ((Number) found.get(0).get("support_count")).intValue() + (on ? 1 : -1));
        }
        Map<String, Object> out = result(true, "");
        out.put("coins", on ? 1 : 0);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> houseInfo(StubServer s) {
        return (Map<String, Object>) user(s).computeIfAbsent("house_info", k -> new LinkedHashMap<>());
    }

    /** Counts each album's pictures; an album whose count changes is updated now. */
    static void countPictures(StubServer s) {
        for (Map<String, Object> album : s.records("albums")) {
            int count = where(s.records("album_pictures"), "album_id", String.valueOf(album.get("id"))).size();
            if (!Integer.valueOf(count).equals(album.put("image_count", count))) {
                touch(album);
            }
        }
    }

    /** The album was updated now. */
    static void touch(Map<String, Object> album) {
        album.put("update_time_str", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
    }

    /** The page a record links to at this server, plainly made from that record, or null when none links to it. */
    static String htmlPage(StubServer s, String path) {
        Map<String, Object> record = null;
        for (String resource : new String[]{"articles", "pictures", "strategies", "topics", "ads", "ad_popups", "banners",
                "picture_config", "collects", "specials", "hot_search"}) {
            record = record == null ? linking(s.records(resource), "{base}" + path) : record;
        }
        if (record == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        Object title = record.getOrDefault("title", record.getOrDefault("collects_name", ""));
        html.append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        if (record.containsKey("user_name")) {
            html.append("<p>").append(record.get("user_name")).append(" ").append(record.get("format_input_time")).append("</p>");
        }
        for (String key : new String[]{"img_url", "image_url", "cover_image", "img"}) {
            if (record.containsKey(key)) {
                html.append("<img src=\"").append(record.get(key)).append("\">");
                break;
            }
        }
        return html.append("<p>").append(record.getOrDefault("description", "")).append("</p></body></html>").toString();
    }

    /** The record, or the first record nested in it, that holds the link as one of its values. */
    static Map<String, Object> linking(Object o, String link) {
        Iterable<?> children = o instanceof Map ? ((Map<?, ?>) o).values() : o instanceof List ? (List<?>) o : new ArrayList<>();
        if (o instanceof Map && ((Map<?, ?>) o).containsValue(link)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            return m;
        }
        for (Object child : children) {
            Map<String, Object> found = linking(child, link);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void register(StubServer s) {
        for (Map<String, Object> picture : s.records("pictures")) {
            label(s, picture, picture);
        }
        s.route("getAdList", r -> page(s.records("ads"), r.intParam("page_index", 0), r.intParam("page_size", 10)));
        s.route("getAdPopup", r -> page(where(s.records("ad_popups"), "position", r.param("position", "")), 0, 10));
        s.route("reportInstall", r -> {
            s.records("installs").add(new LinkedHashMap<>(r.body));
            return result(true, "");
        });
        s.route("submitReservation", r -> {
            if (r.param("mobile", "").isEmpty()) {
                return result(false, "mobile required");
            }
            s.records("reservations").add(new LinkedHashMap<>(r.body));
            return result(true, "");
        });
        s.route("getUserInfo", r -> {
            List<Map<String, Object>> found = where(s.records("ct_logins"), "access_code", r.param("access_code", ""));
            if (found.isEmpty()) {
                return result(false, "登录异常，请重新登录。");
            }
            Map<String, Object> login = found.get(0);
            Map<String, Object> session = new LinkedHashMap<>(login);
            session.remove("access_code");
            s.records("sessions").add(session);
            Map<String, Object> out = result(true, "");
            out.put("session_id", login.get("session_id"));
            out.put("user_info", where(s.records("users"), "user_id", String.valueOf(login.get("user_id"))).get(0));
            return out;
        });
        s.route("logout", r -> result(true, ""));
        // SMS codes: the server issues the code it later checks (login, register, password reset)
        s.route("sendSmsCode", r -> issueCode(s, r));
        s.route("sendVerifyCode", r -> issueCode(s, r));
        s.route("getVerifyCode", r -> captcha(s));
        s.route("requestVerifyCode", r -> captcha(s));
        s.route("loginByCode", r -> "Weixin".equals(r.param("td_type", "")) ? weixinLogin(s, r.param("code", ""))
                : codeMatches(s, r.param("mobile", ""), r.param("verification_code", ""))
                ? login(s, userByPhone(s, r.param("mobile", ""))) : wrongCode());
        s.route("checkPassword", r -> codeMatches(s, r.param("mobile", ""), r.param("password", ""))
                ? result(true, "") : wrongCode());
        s.route("register", r -> codeMatches(s, r.param("mobile", ""), r.param("password", ""))
                ? login(s, userByPhone(s, r.param("mobile", ""))) : wrongCode());
        // changing phones: the old phone's code first, then the new phone's code moves the account
        s.route("checkCodePassword", r -> {
            if (!codeMatches(s, r.param("mobile", ""), r.param("code", ""))) {
                return wrongCode();
            }
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("mobile", r.param("mobile", ""));
            s.records("phone_checks").add(check);
            return result(true, "");
        });
        s.route("changeAccountInfo", r -> {
            List<Map<String, Object>> checks = s.records("phone_checks");
            String mobile = r.param("mobile", "");
            if (!codeMatches(s, mobile, r.param("code", ""))) {
                return wrongCode();
            }
            if (checks.isEmpty() || !where(s.records("users"), "phone", mobile).isEmpty()) {
                return result(false, checks.isEmpty() ? "请先验证原手机号" : "该手机号已绑定其他账号");
            }
            String old = String.valueOf(checks.remove(checks.size() - 1).get("mobile"));
            for (Map<String, Object> user : where(s.records("users"), "phone", old)) {
                user.put("phone", mobile);
            }
            return result(true, "");
        });
        // binding a phone: a free phone is bound at once; one that has an account offers both
        // accounts, and the one picked keeps the phone (picking the other account signs out)
        s.route("mergeAccount", r -> {
            String mobile = r.param("mobile", "");
            if (!codeMatches(s, mobile, r.param("code", ""))) {
                return wrongCode();
            }
            List<Map<String, Object>> owners = where(s.records("users"), "phone", mobile);
            Map<String, Object> out = result(true, "");
            out.put("merge_status", owners.isEmpty() ? 1 : 3);
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("mobile", mobile);
            bind.put("random_code", "r-" + (s.records("bindings").size() + 1));
            s.records("bindings").add(bind);
            if (!owners.isEmpty()) {
                List<Map<String, Object>> accounts = new ArrayList<>();
                for (Object[] a : new Object[][]{{owners.get(0).get("nick_name"), 1}, {"当前账号", 2}}) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("nick_name", a[0]);
                    account.put("bind_type", a[1]);
                    accounts.add(account);
                }
                out.put("random_code", bind.get("random_code"));
                out.put("account_list", accounts);
            }
            return out;
        });
        s.route("getMergeResult", r -> {
            List<Map<String, Object>> binds = where(s.records("bindings"), "random_code", r.param("random_code", ""));
            if (binds.isEmpty()) {
                return result(false, "绑定已失效，请重新验证");
            }
            binds.get(0).put("bind_type", r.param("bind_type", ""));
            return ok("sign_out_status", "1".equals(r.param("bind_type", "")) ? 1 : 0);
        });
        // a case, or the case of a picture or set, with its designer and the pictures of the case
        s.route("loadCaseInfo", r -> {
            List<Map<String, Object>> found = where(s.records("cases"), "id", r.param("id", ""));
            Map<String, Object> set = found.isEmpty() ? setOf(s, r.param("id", "")) : null;
            if (set != null) {
                found = where(s.records("cases"), "id", String.valueOf(set.get("case_id")));
            }
            if (found.isEmpty()) {
                return result(false, "案例不存在");
            }
            Map<String, Object> c = found.get(0);
            Map<String, Object> designer = new LinkedHashMap<>();
            designer.put("account_name", c.get("designer_name"));
            designer.put("photo", c.get("designer_photo_url"));
            designer.put("description", c.get("description"));
            designer.put("is_golden_designer", 0);
            Map<String, Object> out = result(true, "");
            out.put("title", c.get("title"));
            out.put("img_url", c.get("case_cover_image"));
            out.put("designer", designer);
            out.put("pic_list", where(s.records("pictures"), "case_id", String.valueOf(c.get("id"))));
            return out;
        });
        // inspiration albums
        s.route("submitAtlas", r -> {
            List<Map<String, Object>> albums = s.records("albums");
            Map<String, Object> album;
            List<Map<String, Object>> existing = where(albums, "id", r.param("id", ""));
            if (!existing.isEmpty()) {
                album = existing.get(0);
            } else if (albums.size() >= 20) {
                Map<String, Object> full = result(false, "灵感集已达上限");
                full.put("status_code", 500);
                return full;
            } else {
                album = new LinkedHashMap<>();
                album.put("id", "album-" + s.nextId());
                album.put("image_count", 0);
                album.put("default_status", 0);
                albums.add(album);
            }
            touch(album);
            album.put("title", r.param("title", ""));
            album.put("description", r.param("description", ""));
            Map<String, Object> out = result(true, "");
            out.put("result", album);
            return out;
        });
        s.route("getInspirationDetail", r -> {
            List<Map<String, Object>> found = where(s.records("albums"), "id", r.param("id", ""));
            Map<String, Object> out = result(!found.isEmpty(), found.isEmpty() ? "灵感集不存在" : "");
            out.put("result", found.isEmpty() ? null : found.get(0));
            return out;
        });
        s.route("deleteInspiration", r -> {
            Object ids = r.body.get("id_list");
            if (ids instanceof List) {
                List<String> names = new ArrayList<>();
                for (Object id : (List<?>) ids) {
                    names.add(String.valueOf(id));
                }
                boolean removed = s.records("album_pictures").removeIf(p -> names.contains(String.valueOf(p.get("id"))));
                countPictures(s);
                return result(removed, removed ? "" : "图片不存在");
            }
            boolean removed = s.records("albums").removeIf(a -> String.valueOf(a.get("id")).equals(r.param("id", "")));
            s.records("album_pictures").removeIf(p -> String.valueOf(p.get("album_id")).equals(r.param("id", "")));
            return result(removed, removed ? "" : "灵感集不存在");
        });
        s.route("getInspirationPictures", r -> page(where(s.records("album_pictures"), "album_id", r.param("id", "")),
                r.intParam("page_index", 0), r.intParam("page_size", 12)));
        // a picture set with its pictures (ids setNumber * 100 + n), collected pictures go into albums
        s.route("loadDetail", r -> {
            List<Map<String, Object>> sets = s.records("pictures");
            List<Map<String, Object>> found = where(sets, "id", r.param("id", ""));
            if (found.isEmpty()) {
                return result(false, "图片不存在");
            }
            Map<String, Object> out = result(true, "");
            out.putAll(found.get(0));
            List<Map<String, Object>> pictures = new ArrayList<>();
            int n = ((Number) found.get(0).get("img_num")).intValue();
            for (int i = 1; i <= n; i++) {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("id", (sets.indexOf(found.get(0)) + 1) * 100 + i);
                picture.put("url", found.get(0).get("img_url"));
                picture.put("alt", found.get(0).get("title") + " " + i);
                pictures.add(picture);
            }
            out.put("img_list", pictures);
            return out;
        });
        s.route("getCollectStatus", r -> ok("has_collected", !where(s.records("album_pictures"), "id", r.param("entity_id", "")).isEmpty()));
        s.route("loadCollects", r -> page(s.records("albums"), 0, 100));
        s.route("addToInspiration", r -> collectInto(s, r));
        s.route("insertEntity", r -> collectInto(s, r));
        // title suggestions holding the picture's label, else all of them
        s.route("fetchTitles", r -> {
            List<Object> titles = new ArrayList<>();
            for (Map<String, Object> t : s.records("album_titles")) {
                if (String.valueOf(t.get("title")).contains(r.param("label_name", ""))) {
                    titles.add(t.get("title"));
                }
            }
            if (titles.isEmpty()) {
                for (Map<String, Object> t : s.records("album_titles")) {
                    titles.add(t.get("title"));
                }
            }
            return ok("list", titles);
        });
        s.route("moveInspiration", r -> {
            if (where(s.records("albums"), "id", r.param("new_id", "")).isEmpty()) {
                return result(false, "灵感集不存在");
            }
            List<?> ids = (List<?>) r.body.get("id_list");
            for (Map<String, Object> p : where(s.records("album_pictures"), "album_id", r.param("old_id", ""))) {
                if (ids.contains(p.get("id"))) {
                    p.put("album_id", r.param("new_id", ""));
                }
            }
            countPictures(s);
            return result(true, "");
        });
        s.route("cancelCollect", r -> {
            boolean removed = s.records("album_pictures").removeIf(p -> String.valueOf(p.get("id")).equals(r.param("entity_id", "")));
            countPictures(s);
            return result(removed, removed ? "" : "未收藏");
        });
        s.route("getPictureConfig", r -> {
            Map<String, Object> out = result(true, "");
            out.putAll(s.records("picture_config").get(0));
            return out;
        });
        s.route("getFreePlace", r -> ok("count", s.records("reservations").size()));
        s.route("resetPassword", r -> {
            if (r.param("new_password", "").length() < 6) {
                return result(false, "密码至少6位");
            }
            List<Map<String, Object>> found = where(s.records("users"), "phone", r.param("mobile", ""));
            if (found.isEmpty()) {
                return result(false, "用户不存在");
            }
            found.get(0).put("password", r.param("new_password", ""));
            return result(true, "");
        });
        s.route("loginByPassword", r -> {
            List<Map<String, Object>> found = where(where(s.records("users"), "phone", r.param("mobile", "")),
                    "password", r.param("password", ""));
            return found.isEmpty() ? result(false, "账号或密码错误") : login(s, found.get(0));
        });
        s.route("getCityByLocation", r -> {
            String[] ll = r.param("location", "0,0").split(",");
            double lat = Double.parseDouble(ll[0]);
            double lng = Double.parseDouble(ll[1]);
            Map<String, Object> best = null;
            double bestD = Double.MAX_VALUE;
            for (Map<String, Object> c : s.records("cities")) {
                double d = Math.pow((Double) c.get("lat") - lat, 2) + Math.pow((Double) c.get("lng") - lng, 2);
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            Map<String, Object> out = result(best != null, "");
            if (best != null) {
                out.put("city", best.get("name"));
                out.put("alias", best.get("pinyin"));
                out.put("area_cn", best.get("name"));
                out.put("area_py", best.get("pinyin"));
            }
            return out;
        });
        s.route("fetchLabels", r -> ok("label_category_list", s.records("case_labels")));
        s.route("fetchCases", r -> {
            List<Map<String, Object>> found = new ArrayList<>(s.records("cases"));
            Object labels = r.body.get("label_info_list");
            if (labels instanceof List) {
                for (Object l : (List<?>) labels) {
                    String ids = String.valueOf(((Map<?, ?>) l).get("label_ids"));
                    found.removeIf(c -> !((List<?>) c.get("labels")).contains(Double.valueOf(ids)));
                }
            }
            return page(found, r.intParam("page_index", 0), r.intParam("page_size", 10));
        });
        s.route("loadCaseDetail", r -> {
            List<Map<String, Object>> found = where(s.records("cases"), "id", r.param("id", ""));
            if (found.isEmpty()) {
                return result(false, "no case");
            }
            Map<String, Object> out = result(true, "");
            out.putAll(found.get(0));
            return out;
        });
        s.route("loadBanner", r -> ok("icon_list", where(s.records("banners"), "position", r.param("position", ""))));
        s.route("getPushToken", r -> {
            Map<String, Object> out = ok("token", "push-" + (s.records("push_tokens").size() + 1));
            s.records("push_tokens").add(new LinkedHashMap<>(out));
            return out;
        });
        s.route("reportDevice", r -> {
            s.records("devices").add(new LinkedHashMap<>(r.body));
            return result(true, "");
        });
        s.route("getCollects", r -> ok("data", s.records("collects")));
        // the user's face image, which the user info then carries
        s.route("updateFaceImage", r -> {
            if (!r.param("face_image_url", "").startsWith("http")) {
                return result(false, "头像地址无效");
            }
            user(s).put("photo_url", r.param("face_image_url", ""));
            return result(true, "");
        });
        // recommended picture sets; one entity of a type looked up by id
        s.route("fetchRecommendList", r -> {
            Map<String, Object> out = ok("records", s.records("pictures"));
            out.put("title", "为你推荐");
            return out;
        });
        s.route("fetchEntity", r -> {
            Map<String, Object> set = setOf(s, r.param("entity_id", ""));
            Map<String, Object> out = result(set != null, set == null ? "内容不存在" : "");
            if (set != null) {
                out.putAll(set);
            }
            return out;
        });
        s.route("loadLabels", r -> ok("categories", s.records("meitu_labels")));
        // pictures carrying every label asked for
        s.route("loadMeituList", r -> {
            List<Map<String, Object>> found = new ArrayList<>(s.records("pictures"));
            Object labels = r.body.get("label_list");
            if (labels instanceof List) {
                for (Object l : (List<?>) labels) {
                    Object id = ((Map<?, ?>) l).get("label_id");
                    found.removeIf(p -> !((List<?>) p.get("label_ids")).contains(id));
                }
            }
            return page(found, r.intParam("page_index", 0), r.intParam("page_size", 10));
        });
        s.route("searchReviews", r -> {
            List<Map<String, Object>> found = where(s.records("reviews"), "target_id", r.param("target_id", ""));
            java.util.Collections.reverse(found);
            Map<String, Object> out = page(found, r.intParam("page_index", 1) - 1, r.intParam("page_size", 15));
            out.put("comment_list", out.remove("records"));
            return out;
        });
        s.route("submitReview", r -> {
            if (r.param("content", "").trim().isEmpty()) {
                return result(false, "content required");
            }
            List<Map<String, Object>> all = s.records("reviews");
            Map<String, Object> review = new LinkedHashMap<>(r.body);
            review.put("id", all.size() + 1);
            review.put("target_id", r.param("target_id", ""));
            review.put("send_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            review.put("send_time_str", "刚刚");
            for (Map<String, Object> parent : where(all, "id", r.param("parent_id", "0"))) {
                review.put("parent_content", parent.get("content"));
                review.put("receiver_nick_name", parent.get("sender_nick_name"));
            }
            all.add(review);
            Map<String, Object> out = result(true, "");
            out.put("comment", review);
            return out;
        });
        s.route("location/ip", r -> {
            Map<String, Object> ip = s.records("ip_location").get(0);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("x", String.valueOf(ip.get("lng")));
            point.put("y", String.valueOf(ip.get("lat")));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("address", ip.get("address"));
            content.put("point", point);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", 0);
            out.put("content", content);
            return out;
        });
        registerTasks(s);
    }

    /** Wallet, medals, withdrawal questions, ID authentication, messages, task coins, cities, reservations, decoration stages, strategies, company search and image upload. */
    static void registerTasks(StubServer s) {
        s.route("getBalance", r -> {
            Map<String, Object> out = result(true, "");
            out.putAll(s.records("balances").get(0));
            return out;
        });
        s.route("loadQuestions", r -> ok("result", s.records("draw_out_questions")));
        s.route("loadMedals", r -> {
            Map<String, Object> user = user(s);
            Map<String, Object> medal = new LinkedHashMap<>();
            medal.put("nick_name", user.get("nick_name"));
            medal.put("photo_url", user.get("photo_url"));
            medal.put("total_count", String.valueOf(where(s.records("medals"), "status", "1").size()));
            medal.put("honor_list", s.records("medals"));
            return ok("result", medal);
        });
        // the last submission, under review (0) until someone changes it; -1 when none
        s.route("getAuthenticResult", r -> {
            List<Map<String, Object>> all = s.records("authentications");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("verify_status", -1);
            if (!all.isEmpty()) {
                out.putAll(all.get(all.size() - 1));
            }
            return out;
        });
        s.route("submitAuthentication", r -> {
            if (!String.valueOf(r.param("id_img_front", "")).startsWith("http")
                    || !String.valueOf(r.param("id_img_back", "")).startsWith("http")) {
                return result(false, "请上传身份证照片");
            }
            Map<String, Object> auth = new LinkedHashMap<>(r.body);
            auth.put("verify_status", 0);
            s.records("authentications").add(auth);
            return result(true, "");
        });
        s.route("fetchMessageTypes", r -> {
            int unread = 0;
            for (Map<String, Object> t : s.records("message_types")) {
                unread += ((Number) t.get("unread_count")).intValue();
            }
            Map<String, Object> out = ok("type_list", s.records("message_types"));
            out.put("unread_count", unread);
            return out;
        });
        s.route("fetchMessages", r -> {
            List<Map<String, Object>> found = where(s.records("messages"), "type", r.param("type", ""));
            Map<String, Object> out = ok("records", found);
            out.put("total_records", found.size());
            return out;
        });
        s.route("fetchCoinReward", r -> coinReward(s, r));
        s.route("reportTask", r -> coinReward(s, r));
        // every city by name and pinyin; the first six are the hot ones
        s.route("getCityList", r -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> c : s.records("cities")) {
                Map<String, Object> city = new LinkedHashMap<>();
                city.put("cityName", c.get("name"));
                city.put("pinyin", c.get("pinyin"));
                cities.add(city);
            }
            Map<String, Object> out = ok("cities", cities);
            out.put("hot_cities", cities.subList(0, Math.min(6, cities.size())));
            return out;
        });
        s.route("reserve", r -> {
            if (r.param("phone", "").isEmpty() || r.param("city", "").isEmpty()) {
                return result(false, "请填写城市和手机号");
            }
            s.records("reservations").add(new LinkedHashMap<>(r.body));
            return ok("lottery_link", "{base}/page/lottery.html");
        });
        // the eight stages; the one posted as next_stage is the selected one
        s.route("fetchDecorationList", r -> ok("record_list", s.records("decoration_stages")));
        s.route("fetchDecorationProgress", r -> {
            List<Map<String, Object>> stages = s.records("decoration_stages");
            if (where(stages, "name", r.param("next_stage", "")).isEmpty()) {
                return result(false, "没有这个阶段");
            }
            for (Map<String, Object> stage : stages) {
                stage.put("is_selected", stage.get("name").equals(r.param("next_stage", "")));
            }
            return result(true, "");
        });
        // the user's house info: the onboarding choices and the seven-row form both merge into it
        s.route("commitPreferences", r -> {
            houseInfo(s).putAll(r.body);
            return result(true, "");
        });
        s.route("loadPreferenceInfo", r -> ok("house_info", houseInfo(s)));
        s.route("updateHouseInfo", r -> {
            houseInfo(s).putAll(r.body);
            Map<String, Object> out = result(true, "");
            out.put("red_packet_status", 1);
            return out;
        });
        // my channels in display order, the rest to add; saving makes the posted list mine in its order
        s.route("fetchChannels", r -> {
            List<Map<String, Object>> mine = where(s.records("channels"), "mine", "true");
            mine.sort(java.util.Comparator.comparingDouble(c -> ((Number) c.get("display_order")).doubleValue()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("channel_list", mine);
            out.put("extend_list", where(s.records("channels"), "mine", "false"));
            return out;
        });
        s.route("saveChannels", r -> {
            List<?> posted = (List<?>) r.body.get("channel_list");
            for (Map<String, Object> channel : s.records("channels")) {
                channel.put("mine", false);
                for (Object o : posted) {
                    Map<?, ?> p = (Map<?, ?>) o;
                    if (((Number) p.get("id")).intValue() == ((Number) channel.get("id")).intValue()) {
                        channel.put("mine", true);
                        channel.put("display_order", p.get("display_order"));
                    }
                }
            }
            return result(true, "");
        });
        // albums ten a page from page 0; one album with its articles and share; albums sharing a tag with one
        s.route("getSpecialListByParams", r -> page(s.records("specials"), r.intParam("page_index", 0), r.intParam("page_size", 10)));
        s.route("getSpecialDetail", r -> {
            List<Map<String, Object>> found = where(s.records("specials"), "id", r.param("special_id", ""));
            if (found.isEmpty()) {
                return result(false, "专辑不存在");
            }
            Map<String, Object> out = result(true, "");
            out.put("special", found.get(0));
            out.put("share", found.get(0).get("share"));
            out.put("news_list", found.get(0).get("news_list"));
            return out;
        });
        s.route("getSpecialListByTag", r -> {
            List<Map<String, Object>> one = where(s.records("specials"), "id", r.param("tag", ""));
            List<Object> related = new ArrayList<>();
            for (Map<String, Object> other : s.records("specials")) {
                if (!one.isEmpty() && other != one.get(0)
                        && !java.util.Collections.disjoint((List<?>) other.get("tags"), (List<?>) one.get(0).get("tags"))) {
                    related.add(other);
                }
            }
            return ok("records", related);
        });
        // hot words under data.hotsearch; tags holding the typed keyword, keyed "0".., stamped with the time
        s.route("search/hot", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hotsearch", s.records("hot_search"));
            return ok("data", data);
        });
        s.route("search/tags", r -> {
            Map<String, Object> tags = new LinkedHashMap<>();
            for (Map<String, Object> t : s.records("search_tags")) {
                if (String.valueOf(t.get("tag")).contains(r.param("keyword", ""))) {
                    tags.put(String.valueOf(tags.size()), t.get("tag"));
                }
            }
            Map<String, Object> out = ok("tags", tags);
            out.put("timestamp", System.nanoTime());
            return out;
        });
        // topic filter groups; topics ten a page from page 0
        s.route("fetchFilterList", r -> ok("label_category_list", s.records("topic_filters")));
        s.route("fetchTopicList", r -> page(s.records("topics"), r.intParam("page_index", 0), r.intParam("page_size", 10)));
        // comments on one entity, newest first, ten a page from page 0; adding puts the user's comment
        // on top; a like with coins marks it liked by that user, supportComment takes the like back
        s.route("fetchComments", r -> {
            List<Map<String, Object>> on = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> c : where(where(s.records("comments"), "entity_id", r.param("entity_id", "")),
                    "entity_type", r.param("entity_type", ""))) {
                seen(s, c);
                if (!c.containsKey("comment_id")) {
                    on.add(c);
                }
                if (((Number) c.getOrDefault("is_recommend", 0)).intValue() > 0) {
                    hot.add(c);
                }
            }
            Map<String, Object> out = page(on, r.intParam("page_index", 0), r.intParam("page_size", 10));
            out.put("total_records", on.size());
            if (r.intParam("page_index", 0) == 0) {
                out.put("hot_list", hot);
            }
            return out;
        });
        // one comment, or the replies to it ten a page; the user's own comments can be deleted
        s.route("getComment", r -> {
            List<Map<String, Object>> found = where(s.records("comments"), "id", r.param("comment_id", ""));
            Map<String, Object> out = result(!found.isEmpty(), found.isEmpty() ? "评论不存在" : "");
            if (!found.isEmpty()) {
                out.putAll(seen(s, found.get(0)));
            }
            return out;
        });
        s.route("getReplies", r -> {
            List<Map<String, Object>> replies = where(s.records("comments"), "comment_id", r.param("comment_id", ""));
            for (Map<String, Object> c : replies) {
                seen(s, c);
            }
            Map<String, Object> out = page(replies, r.intParam("page_index", 0), r.intParam("page_size", 10));
            out.put("total_records", replies.size());
            return out;
        });
        s.route("deleteComment", r -> {
            List<Map<String, Object>> found = where(where(s.records("comments"), "id", r.param("comment_id", "")),
                    "user_id", me(s));
            s.records("comments").removeAll(found);
            for (Map<String, Object> c : found) {
                for (Map<String, Object> parent : where(s.records("comments"), "id", String.valueOf(c.get("comment_id")))) {
                    parent.put("reply_count", ((Number) parent.get("reply_count")).intValue() - 1);
                }
            }
            return result(!found.isEmpty(), found.isEmpty() ? "不能删除" : "");
        });
        s.route("addComment", r -> {
            Map<String, Object> user = user(s);
            Map<String, Object> c = new LinkedHashMap<>(r.body);
            c.put("id", "c-new-" + s.nextId());
            c.put("user_id", user.get("user_id"));
            c.put("user_name", user.get("nick_name"));
            c.put("user_photo", user.get("photo_url"));
            c.put("format_time", "刚刚");
            c.put("support_count", 0);
            c.put("reply_count", 0);
            c.put("supporters", new ArrayList<>());
            s.records("comments").add(0, c);
            for (Map<String, Object> parent : where(s.records("comments"), "id", String.valueOf(c.get("comment_id")))) {
                parent.put("reply_count", ((Number) parent.get("reply_count")).intValue() + 1);
            }
            Map<String, Object> out = result(true, "");
            out.putAll(seen(s, c));
            out.put("coins", 2);
            return out;
        });
        s.route("supportWithCoin", r -> like(s, r.param("entity_id", ""), true));
        s.route("supportComment", r -> like(s, r.param("entity_id", ""), false));
        s.route("comment/support", r -> {
            Map<String, Object> out = like(s, r.param("comment_id", ""), true);
            out.put("gold", out.get("coins"));
            return out;
        });
        // an article with its comment count and whether the user collected it
        s.route("getArticleDetail", r -> {
            List<Map<String, Object>> found = where(s.records("articles"), "id", r.param("entity_id", ""));
            Map<String, Object> out = result(!found.isEmpty(), found.isEmpty() ? "文章不存在" : "");
            if (!found.isEmpty()) {
                out.putAll(found.get(0));
                out.put("comment_count", where(where(s.records("comments"), "entity_id", r.param("entity_id", "")), "entity_type", "1").size());
                out.put("has_collected", !where(where(s.records("entity_collects"), "entity_id", r.param("entity_id", "")),
                        "user_id", me(s)).isEmpty());
            }
            return out;
        });
        // the user's follows of other users, collects and likes of any entity, each kept once
        s.route("followUser", r -> mark(s, "follows", "attention_id", r.param("attention_id", ""), true));
        s.route("unfollowUser", r -> mark(s, "follows", "attention_id", r.param("attention_id", ""), false));
        s.route("collect", r -> mark(s, "entity_collects", "entity_id", r.param("entity_id", ""), true));
        s.route("uncollect", r -> mark(s, "entity_collects", "entity_id", r.param("entity_id", ""), false));
        s.route("vote", r -> mark(s, "votes", "entity_id", r.param("entity_id", ""), true));
        s.route("cancelVoteRequest", r -> mark(s, "votes", "entity_id", r.param("entity_id", ""), false));
        s.route("loadStrategy", r -> {
            List<Map<String, Object>> found = where(s.records("strategies"), "id", r.param("id", ""));
            Map<String, Object> out = result(!found.isEmpty(), found.isEmpty() ? "攻略不存在" : "");
            if (!found.isEmpty()) {
                out.putAll(found.get(0));
            }
            return out;
        });
        // decoration companies of a city whose name holds the keyword, ten a page from page 1
        s.route("new_zhuangxiu/ajax_shop_list_2016/", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> company : where(s.records("companies"), "areaflag", r.param("areaflag", ""))) {
                if (String.valueOf(((Map<?, ?>) company.get("list")).get("shop_name")).contains(r.param("keyword", ""))) {
                    found.add(company);
                }
            }
            Map<String, Object> out = page(found, r.intParam("page", 1) - 1, 10);
            out.put("result", out.remove("records"));
            return out;
        });
        s.route("uploadFile", r -> {
            List<Map<String, Object>> files = new ArrayList<>();
            for (Object kept : (List<?>) r.body.getOrDefault("files", new ArrayList<>())) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("statusCode", "000");
                file.put("originName", ((Map<?, ?>) kept).get("name"));
                file.put("fileUrl", "{base}/img/" + ((Map<?, ?>) kept).get("key"));
                files.add(file);
                s.records("uploads").add(file);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("response_code", files.isEmpty() ? "001" : "000");
            out.put("result", files);
            return out;
        });
    }
}
