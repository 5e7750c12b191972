/*
 * Replacement for the app's backend (which can't be had here): the in-memory store behind
 * StubServer. It answers the app's server calls from stored rows; what one call posts, later calls
 * return. Content that no call creates comes from the seed file.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {

    static final int PAGE_SIZE = 20;
    private static final Pattern IMG = Pattern.compile("<img\\s+src=\"([^\"]*)\"\\s*/?>");

    // ---- rows ----

    static class User {
        int uid;
        String phone = "", username = "", avatar = "", gender = "2", birthyear = "", local = "",
                signature = "", desease = "", description = "", hash_uid = "";
        String salt, pwhash;
    }

    static class Item {
        String type;
        int id, fk_uid, catid, mid, album, views;
        String subject = "", title = "", content = "", poster = "", htmlurl = "", address = "", start_time = "";
        List<String> medialist = new ArrayList<>();
        long ctime, seq;
        boolean deleted;
    }

    static class Comment {
        int id, tid, fk_uid, replytouid, replyid;
        String ttype, content;
        List<String> medialist;
        long ctime;
        boolean deleted;
    }

    static class Zan {
        int id, uid, tid;
        String ttype;
        long ctime;
    }

    static class Sign {
        int uid, order, total;
        String date;
        long utime;
    }

    static class Msg {
        int id, to, from, tid, commentId;
        String kind, fromtype, content, ttype;
        long ctime;
        boolean read;
    }

    static class Sms {
        String phone, code, purpose;
        boolean used;
    }

    static class Notice {
        int id;
        String content;
        long ctime;
    }

    static class Subject {
        int pk_cid;
        String catname;
    }

    static class Nav {
        int pk_nid;
        String name;
    }

    static class Module {
        int pk_mid, nid;
        String title, type;
    }

    static class Album {
        int pk_mid, mid;
        String title;
    }

    static class Seed {
        String share_base = "";
        List<User> users = new ArrayList<>();
        List<Subject> subjects = new ArrayList<>();
        List<Nav> navs = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
        List<Album> albums = new ArrayList<>();
        List<Map<String, Object>> banners = new ArrayList<>();
        List<Item> articles = new ArrayList<>(), videos = new ArrayList<>(), huodong = new ArrayList<>(), thumps = new ArrayList<>();
        Map<String, Object> service = new LinkedHashMap<>();
        List<Notice> notices = new ArrayList<>();
        List<Map<String, Object>> first_live = new ArrayList<>(), old_lives = new ArrayList<>();
    }

    // ---- state ----

    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> authIds = new HashMap<>();
    private final List<Map<String, Object>> devices = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Sms> sms = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Zan> zans = new ArrayList<>();
    private final List<Sign> signs = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<int[]> members = new ArrayList<>();   // {hid, uid}
    private final Map<Integer, Set<Integer>> noticesRead = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq;

    Store(Path seedFile) throws Exception {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        }
        for (User u : seed.users) {
            users.put(u.uid, u);
            ids.put("user", Math.max(nextPeek("user"), u.uid));
        }
        addSeed("article", seed.articles);
        addSeed("video", seed.videos);
        addSeed("huodong", seed.huodong);
        addSeed("thump", seed.thumps);
    }

    private void addSeed(String type, List<Item> list) {
        for (Item it : list) {
            it.type = type;
            it.seq = ++seq;
            if (it.medialist == null) it.medialist = new ArrayList<>();
            items.add(it);
            ids.put(type, Math.max(nextPeek(type), it.id));
        }
    }

    private int nextPeek(String kind) {
        Integer v = ids.get(kind);
        return v == null ? 0 : v;
    }

    private int nextId(String kind) {
        int v = nextPeek(kind) + 1;
        ids.put(kind, v);
        return v;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- uploads ----

    synchronized String putFile(String ext, byte[] data) {
        String name = "upload/" + nextId("upload") + ext;
        files.put(name, data);
        return name;
    }

    synchronized byte[] getFile(String name) {
        return files.get(name);
    }

    // ---- envelope ----

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("error", 0);
        m.put("info", "");
        if (result != null) m.put("result", result);
        return m;
    }

    static Map<String, Object> okInfo(String info) {
        Map<String, Object> m = ok(null);
        m.put("info", info);
        return m;
    }

    static Map<String, Object> okId(int lastid) {
        Map<String, Object> m = ok(null);
        m.put("lastid", String.valueOf(lastid));
        return m;
    }

    static Map<String, Object> fail(int error, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error", error);
        m.put("info", info);
        return m;
    }

    static Map<String, Object> fail(String info) {
        return fail(1, info);
    }

    static <T> Map<String, Object> page(List<T> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = PAGE_SIZE;
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("error", 0);
        return m;
    }

    // ---- parameters ----

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static int i(Map<String, String> p, String k) {
        return (int) l(p, k);
    }

    private static long l(Map<String, String> p, String k) {
        try {
            return Long.parseLong(s(p, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- dispatch: one case per server call ----

    synchronized Object call(String m, Map<String, String> p) {
        int page = i(p, "page"), size = i(p, "pageSize"), uid = i(p, "uid");
        switch (m) {
            case "regSendSms": return sendSms(s(p, "phone"), "reg");
            case "findsendsms": return sendSms(s(p, "phone"), "find");
            case "register": return register(s(p, "phone"), l(p, "code"), s(p, "username"), s(p, "password"));
            case "updatePasswd": return updatePasswd(s(p, "phone"), l(p, "code"), s(p, "passwd"));
            case "login": return login(p);
            case "authLogin": return authLogin(p);
            case "bindPhone": return bindPhone(uid, s(p, "phone"), s(p, "passwd"), l(p, "code"));
            case "getProfile": return users.containsKey(uid) ? ok(userJson(users.get(uid))) : fail("用户不存在");
            case "updateAvatar": return updateAvatar(uid, s(p, "avatar"));
            case "updateProfile": return updateProfile(uid, p);
            case "appDeviceToken": device(uid, p); return ok(null);
            case "addFeedBack": return addFeedBack(uid, p);

            case "getSubjectList": return page(seed.subjects, page, size);
            case "getTopicList": return page(topics("thread", i(p, "catid"), 0, uid), page, size);
            case "getMyTopic": return page(topics("thread", 0, uid, uid), page, size);
            case "getTopicDetails": return details("thread", i(p, "tid"), uid);
            case "addthread": return addPost("thread", uid, i(p, "catid"), s(p, "subject"), s(p, "content"));
            case "deleteThread": return deletePost("thread", uid, i(p, "tid"));
            case "getCommentList": return page(commentList("thread", i(p, "tid")), page, size);
            case "addComment": return addComment("thread", uid, i(p, "tid"), s(p, "content"), i(p, "replyid"));
            case "deleteComment": return deleteComment("thread", uid, i(p, "id"));

            case "getShuoList": return page(topics("shuohua", 0, 0, 0), page, size);
            case "getShuoDetails": return details("shuohua", i(p, "id"), uid);
            case "addShuo": return addPost("shuohua", uid, 0, "", s(p, "content"));
            case "deleteShuo": return deletePost("shuohua", uid, i(p, "id"));
            case "getShuoCommentList": return page(commentList("shuohua", i(p, "id")), page, size);
            case "addShuoComment": return addComment("shuohua", uid, i(p, "id"), s(p, "content"), i(p, "replyid"));
            case "deleteShuoComment": return deleteComment("shuohua", uid, i(p, "cid"));

            case "getPhotoList": return page(albums(i(p, "mid")), page, size);
            case "addPhoto": return addPhoto(uid, i(p, "mid"), i(p, "albumid"), s(p, "image"), s(p, "content"));
            case "getThumpDetails": return details("thump", i(p, "id"), uid);
            case "getArticleDetails": return details("article", i(p, "id"), uid);
            case "getVideoDetails": return details("video", i(p, "id"), uid);
            case "getActivityDetails": return details("huodong", i(p, "hid"), uid);
            case "getActivityJoinUser": return page(joinUsers(i(p, "hid")), page, size);
            case "joinActive": return joinActive(i(p, "hid"), uid);
            case "getCommentTypeList": return page(commentList(s(p, "type"), i(p, "id")), page, size);
            case "addTypeComment": return addComment(s(p, "type"), uid, i(p, "id"), s(p, "content"), i(p, "replyid"));
            case "deleteTypeComment": return deleteComment(s(p, "type"), uid, i(p, "cid"));

            case "addZan": return addZan(uid, s(p, "type"), i(p, "id"), s(p, "action"));

            case "getSiteNavAll": return page(seed.navs, page, 100);
            case "getBannerList": return page(seed.banners, page, size);
            case "getFeedList": return page(feed(uid, null, 0, 0, "all", ""), page, size);
            case "getFeedNidList": return page(feed(uid, null, i(p, "nid"), 0, s(p, "type"), ""), page, size);
            case "getModAllList": return page(modules(i(p, "nid")), 1, 100);
            case "getFeedMidList": return page(feed(uid, s(p, "type"), 0, i(p, "mid"), s(p, "type"), ""), page, size);
            case "searchFeedList": return page(feed(0, null, 0, 0, "all", s(p, "keyword")), page, size);
            case "getService": return ok(seed.service);

            case "addSign": return addSign(uid);
            case "getSignRank": return page(signRank(), page, size);
            case "getMyRecord": return page(myRecord(uid), page, size);

            case "getMessageCount": return messageCount(uid);
            case "getListMessage": return page(messages(uid, s(p, "type")), page, size);
            case "markAllMessage": return markAll(s(p, "type"), uid);

            case "getLive": return live(page);
            default: return null;
        }
    }

    // ---- users ----

    private User byPhone(String phone) {
        for (User u : users.values()) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    private Map<String, Object> sendSms(String phone, String purpose) {
        if (phone.isEmpty() || phone.equals("0")) return fail("请输入正确的手机号");
        if (purpose.equals("reg") && byPhone(phone) != null) return fail(17, "该手机号已注册");
        if (purpose.equals("find") && byPhone(phone) == null) return fail("该手机号未注册");
        Sms c = new Sms();
        c.phone = phone;
        c.purpose = purpose;
        c.code = String.valueOf(100000 + random.nextInt(900000));
        sms.add(c);
        System.out.println("[stubserver] SMS code for " + phone + " (" + purpose + "): " + c.code);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("code", c.code);
        return ok(v);
    }

    /** True and used up when code is the last code issued to phone for purpose. */
    private boolean useCode(String phone, String purpose, long code) {
        for (int k = sms.size() - 1; k >= 0; k--) {
            Sms c = sms.get(k);
            if (c.phone.equals(phone) && c.purpose.equals(purpose)) {
                if (c.used || Long.parseLong(c.code) != code) return false;
                c.used = true;
                return true;
            }
        }
        return false;
    }

    private void setPassword(User u, String password) {
        byte[] b = new byte[8];
        random.nextBytes(b);
        u.salt = hex(b);
        u.pwhash = hash(u.salt + password);
    }

    private static String hash(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private User newUser(String username) {
        User u = new User();
        u.uid = nextId("user");
        u.username = username;
        byte[] b = new byte[16];
        random.nextBytes(b);
        u.hash_uid = hex(b);
        users.put(u.uid, u);
        return u;
    }

    private Map<String, Object> register(String phone, long code, String username, String password) {
        if (byPhone(phone) != null) return fail(17, "该手机号已注册");
        if (username.isEmpty() || password.isEmpty()) return fail("用户名和密码不能为空");
        if (!useCode(phone, "reg", code)) return fail("验证码错误");
        User u = newUser(username);
        u.phone = phone;
        setPassword(u, password);
        return ok(userJson(u));
    }

    private Map<String, Object> updatePasswd(String phone, long code, String passwd) {
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!useCode(phone, "find", code)) return fail("验证码错误");
        setPassword(u, passwd);
        return okInfo("密码修改成功");
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = byPhone(s(p, "phone"));
        if (u == null || u.pwhash == null) return fail("用户不存在");
        if (!hash(u.salt + s(p, "passwd")).equals(u.pwhash)) return fail("密码错误");
        device(u.uid, p);
        return ok(userJson(u));
    }

    private Map<String, Object> authLogin(Map<String, String> p) {
        String key = s(p, "platform") + ":" + s(p, "openid");
        User u = users.get(authIds.get(key));
        if (u == null) {
            u = newUser(s(p, "nickname"));
            u.gender = i(p, "gender") == 1 ? "1" : "2";
            u.avatar = s(p, "avatar");
            Map<String, String> local = new LinkedHashMap<>();
            local.put("province", s(p, "province"));
            local.put("city", s(p, "city"));
            local.put("area", "");
            u.local = new Gson().toJson(local);
            authIds.put(key, u.uid);
        }
        device(u.uid, p);
        return ok(userJson(u));
    }

    private Map<String, Object> bindPhone(int uid, String phone, String passwd, long code) {
        User u = users.get(uid);
        if (u == null) return fail("请先登录");
        User other = byPhone(phone);
        if (other != null && other != u) return fail(17, "该手机号已注册");
        if (!useCode(phone, "reg", code)) return fail("验证码错误");
        u.phone = phone;
        setPassword(u, passwd);
        return okInfo("绑定成功");
    }

    private Map<String, Object> updateAvatar(int uid, String avatar) {
        User u = users.get(uid);
        if (u == null) return fail("请先登录");
        u.avatar = avatar;
        return okInfo("头像修改成功");
    }

    private Map<String, Object> updateProfile(int uid, Map<String, String> p) {
        User u = users.get(uid);
        if (u == null) return fail("请先登录");
        u.birthyear = s(p, "birthyear");
        u.gender = i(p, "sex") == 1 ? "1" : "2";
        u.local = s(p, "local");
        u.signature = s(p, "signature");
        u.desease = s(p, "desease");
        u.description = s(p, "description");
        return okInfo("信息保存成功");
    }

    private void device(int uid, Map<String, String> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", uid);
        d.put("devicetype", s(p, "devicetype"));
        d.put("devicetoken", s(p, "devicetoken"));
        d.put("devicename", s(p, "devicename"));
        d.put("updated", now());
        devices.add(d);
    }

    private Map<String, Object> addFeedBack(int uid, Map<String, String> p) {
        if (s(p, "content").trim().isEmpty()) return fail("内容不能为空");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", uid);
        f.put("content", s(p, "content"));
        f.put("deviceinfo", s(p, "deviceinfo"));
        f.put("created", now());
        feedback.add(f);
        return okInfo("提交成功");
    }

    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(u.uid));
        m.put("username", u.username);
        m.put("phone", u.phone);
        m.put("avatar", u.avatar);
        m.put("hash_uid", u.hash_uid);
        m.put("gender", u.gender);
        m.put("status", u.gender);
        m.put("birthyear", u.birthyear);
        m.put("local", u.local);
        m.put("signature", u.signature);
        m.put("desease", u.desease);
        m.put("description", u.description);
        return m;
    }

    private void putUser(Map<String, Object> m, int uid) {
        User u = users.get(uid);
        m.put("fk_uid", String.valueOf(uid));
        m.put("username", u == null ? "" : u.username);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("gender", u == null ? "2" : u.gender);
    }

    // ---- posts: threads, short posts, photo posts, articles, videos, activities ----

    private Item item(String type, int id) {
        for (Item it : items) if (it.type.equals(type) && it.id == id) return it;
        return null;
    }

    private Map<String, Object> addPost(String type, int uid, int catid, String subject, String content) {
        if (!users.containsKey(uid)) return fail("请先登录");
        Item it = new Item();
        it.type = type;
        it.catid = catid;
        it.subject = subject;
        Matcher mt = IMG.matcher(content);
        while (mt.find()) it.medialist.add(mt.group(1));
        it.content = IMG.matcher(content).replaceAll("").trim();
        if (it.content.isEmpty() && it.medialist.isEmpty() && subject.isEmpty()) return fail("内容不能为空");
        return okId(save(it, uid).id);
    }

    private Item save(Item it, int uid) {
        it.id = nextId(it.type);
        it.fk_uid = uid;
        it.ctime = now();
        it.seq = ++seq;
        items.add(it);
        return it;
    }

    private Map<String, Object> addPhoto(int uid, int mid, int albumId, String image, String content) {
        if (!users.containsKey(uid)) return fail("请先登录");
        if (image.isEmpty()) return fail("请上传图片");
        Item it = new Item();
        it.type = "thump";
        it.mid = mid;
        it.album = albumId;
        it.subject = image;
        it.content = content;
        for (Album a : seed.albums) if (a.pk_mid == albumId) it.title = a.title;
        return okId(save(it, uid).id);
    }

    private Map<String, Object> deletePost(String type, int uid, int id) {
        Item it = item(type, id);
        if (it == null || it.deleted) return fail("内容不存在");
        if (it.fk_uid != uid) return fail("只能删除自己发布的内容");
        it.deleted = true;
        return okInfo("删除成功");
    }

    private List<Item> posts(String type) {
        List<Item> out = new ArrayList<>();
        for (Item it : items) if (!it.deleted && (type == null || it.type.equals(type))) out.add(it);
        out.sort(Comparator.comparingLong((Item it) -> it.ctime).thenComparingLong(it -> it.seq).reversed());
        return out;
    }

    private List<Map<String, Object>> topics(String type, int catid, int owner, int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item it : posts(type)) {
            if ((catid == 0 || it.catid == catid) && (owner == 0 || it.fk_uid == owner)) out.add(view(it, uid));
        }
        return out;
    }

    private Module module(int mid) {
        for (Module m : seed.modules) if (m.pk_mid == mid) return m;
        return null;
    }

    private List<Module> modules(int nid) {
        List<Module> out = new ArrayList<>();
        for (Module m : seed.modules) if (m.nid == nid) out.add(m);
        return out;
    }

    private List<Album> albums(int mid) {
        List<Album> out = new ArrayList<>();
        for (Album a : seed.albums) if (a.mid == mid) out.add(a);
        return out;
    }

    private String catname(int catid) {
        for (Subject c : seed.subjects) if (c.pk_cid == catid) return c.catname;
        return "";
    }

    private int replies(String type, int id) {
        int n = 0;
        for (Comment c : comments) if (!c.deleted && c.ttype.equals(type) && c.tid == id) n++;
        return n;
    }

    private int memcount(int hid) {
        int n = 0;
        for (int[] m : members) if (m[0] == hid) n++;
        return n;
    }

    /** Everything the lists, feed, details and message snapshots read about one post. */
    private Map<String, Object> view(Item it, int uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = String.valueOf(it.id);
        switch (it.type) {
            case "thread": m.put("pk_tid", id); break;
            case "shuohua": m.put("pk_id", id); break;
            case "thump": m.put("pk_tid", id); m.put("pk_pid", id); break;
            case "article": m.put("pk_aid", id); break;
            case "video": m.put("pk_vid", id); break;
            case "huodong": m.put("pk_hid", id); break;
        }
        putUser(m, it.fk_uid);
        Module mod = module(it.mid);
        m.put("subject", it.subject);
        m.put("title", !it.title.isEmpty() || mod == null ? it.title : mod.title);
        m.put("content", it.content);
        m.put("catname", it.type.equals("thread") ? catname(it.catid) : it.type.equals("shuohua") ? "说句话" : "");
        m.put("medialist", it.medialist);
        m.put("poster", it.poster);
        m.put("start_time", it.start_time);
        m.put("address", it.address);
        m.put("memcount", String.valueOf(it.type.equals("huodong") ? memcount(it.id) : 0));
        m.put("htmlurl", it.htmlurl);
        m.put("replies", String.valueOf(replies(it.type, it.id)));
        m.put("views", String.valueOf(it.views));
        List<Zan> zl = zansOf(it.type, it.id);
        m.put("zancount", String.valueOf(zl.size()));
        List<Map<String, Object>> zanlist = new ArrayList<>();
        for (Zan z : zl.subList(Math.max(0, zl.size() - 10), zl.size())) zanlist.add(zanUser(z));
        m.put("zanlist", zanlist);
        m.put("iszan", myZan(uid, it.type, it.id) != null);
        List<Map<String, Object>> preview = commentList(it.type, it.id);
        m.put("commentlist", new ArrayList<>(preview.subList(0, Math.min(3, preview.size()))));
        m.put("ctime", String.valueOf(it.ctime));
        m.put("utime", String.valueOf(it.ctime));
        m.put("url", seed.share_base + it.type + "/" + it.id);
        return m;
    }

    private Map<String, Object> details(String type, int id, int uid) {
        Item it = item(type, id);
        if (it == null || it.deleted) {
            Map<String, Object> f = fail(type.equals("thread") ? "该帖子已删除" : type.equals("shuohua") ? "该说句话已删除" : "内容不存在");
            f.put("delete", true);
            return f;
        }
        it.views++;
        Map<String, Object> m = view(it, uid);
        if (type.equals("huodong")) m.put("iscj", joined(id, uid) ? "yes" : "no");
        return ok(m);
    }

    // ---- activities ----

    private boolean joined(int hid, int uid) {
        for (int[] m : members) if (m[0] == hid && m[1] == uid) return true;
        return false;
    }

    private Map<String, Object> joinActive(int hid, int uid) {
        Item it = item("huodong", hid);
        if (it == null || it.deleted) return fail("活动不存在");
        if (!users.containsKey(uid)) return fail("请先登录");
        if (joined(hid, uid)) return fail("您已报名");
        members.add(new int[]{hid, uid});
        return okInfo("报名成功");
    }

    private List<Map<String, Object>> joinUsers(int hid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int[] mb : members) {
            if (mb[0] != hid) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            putUser(m, mb[1]);
            out.add(0, m);
        }
        return out;
    }

    // ---- comments ----

    private Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    private Map<String, Object> commentJson(Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk_id", String.valueOf(c.id));
        m.put("pk_cid", String.valueOf(c.id));
        m.put("fk_tid", String.valueOf(c.tid));
        m.put("fk_id", String.valueOf(c.tid));
        m.put("type", c.ttype);
        putUser(m, c.fk_uid);
        m.put("content", c.content);
        m.put("medialist", c.medialist);
        m.put("ctime", String.valueOf(c.ctime));
        m.put("utime", String.valueOf(c.ctime));
        Comment r = c.replyid > 0 ? comment(c.replyid) : null;
        if (r != null) {
            Map<String, Object> ri = new LinkedHashMap<>();
            ri.put("pk_id", String.valueOf(r.id));
            putUser(ri, r.fk_uid);
            ri.put("content", r.content);
            ri.put("medialist", r.medialist);
            ri.put("ctime", String.valueOf(r.ctime));
            ri.put("utime", String.valueOf(r.ctime));
            m.put("replyinfo", ri);
        }
        return m;
    }

    private List<Map<String, Object>> commentList(String type, int id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = comments.size() - 1; k >= 0; k--) {
            Comment c = comments.get(k);
            if (!c.deleted && c.ttype.equals(type) && c.tid == id) out.add(commentJson(c));
        }
        return out;
    }

    private Map<String, Object> addComment(String type, int uid, int id, String content, int replyid) {
        if (!users.containsKey(uid)) return fail("请先登录");
        Item it = item(type, id);
        if (it == null || it.deleted) return fail("内容不存在");
        Comment c = new Comment();
        c.id = nextId("comment");
        c.ttype = type;
        c.tid = id;
        c.fk_uid = uid;
        c.medialist = new ArrayList<>();
        Matcher mt = IMG.matcher(content);
        while (mt.find()) c.medialist.add(mt.group(1));
        c.content = IMG.matcher(content).replaceAll("").trim();
        if (c.content.isEmpty() && c.medialist.isEmpty()) return fail("评论内容不能为空");
        Comment r = replyid > 0 ? comment(replyid) : null;
        if (r != null) {
            c.replyid = r.id;
            c.replytouid = r.fk_uid;
        }
        c.ctime = now();
        comments.add(c);
        boolean typed = !type.equals("thread") && !type.equals("shuohua");
        String fromtype = typed ? "comment" : r != null ? type + "comment" : type;
        message(r != null ? r.fk_uid : it.fk_uid, "reply", fromtype, uid, c.content, it, r != null ? r.id : 0);
        return okId(c.id);
    }

    private Map<String, Object> deleteComment(String type, int uid, int id) {
        Comment c = comment(id);
        if (c == null || c.deleted || !c.ttype.equals(type)) return fail("评论不存在");
        if (c.fk_uid != uid) return fail("只能删除自己的评论");
        c.deleted = true;
        return okInfo("删除成功");
    }

    // ---- likes ----

    private List<Zan> zansOf(String type, int id) {
        List<Zan> out = new ArrayList<>();
        for (Zan z : zans) if (z.ttype.equals(type) && z.tid == id) out.add(z);
        return out;
    }

    private Zan myZan(int uid, String type, int id) {
        for (Zan z : zans) if (z.uid == uid && z.ttype.equals(type) && z.tid == id) return z;
        return null;
    }

    private Map<String, Object> zanUser(Zan z) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk_zid", String.valueOf(z.id));
        putUser(m, z.uid);
        return m;
    }

    private Map<String, Object> addZan(int uid, String type, int id, String action) {
        if (!users.containsKey(uid)) return fail("请先登录");
        Item it = item(type, id);
        if (it == null || it.deleted) return fail("内容不存在");
        Zan z = myZan(uid, type, id);
        boolean doing = !"cancel".equals(action);
        if (doing && z == null) {
            z = new Zan();
            z.id = nextId("zan");
            z.uid = uid;
            z.ttype = type;
            z.tid = id;
            z.ctime = now();
            zans.add(z);
            message(it.fk_uid, "zan", type.equals("thread") || type.equals("shuohua") ? type : "comment", uid, "赞了你", it, 0);
        } else if (!doing && z != null) {
            zans.remove(z);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("action", doing ? "do" : "cancel");
        r.put("lastid", z == null ? "0" : String.valueOf(z.id));
        r.put("zancount", String.valueOf(zansOf(type, id).size()));
        Map<String, Object> res = ok(r);
        if (z == null) {
            res.put("success", false);
            res.put("error", 1);
            res.put("info", "尚未点赞");
        }
        return res;
    }

    // ---- feed and search ----

    private List<Map<String, Object>> feed(int uid, String bareType, int nid, int mid, String type, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item it : posts(null)) {
            Module mod = module(it.mid);
            if (nid != 0 && (mod == null || mod.nid != nid)) continue;
            if (mid != 0 && it.mid != mid) continue;
            if (!type.isEmpty() && !type.equals("all") && !it.type.equals(type)) continue;
            if (!keyword.isEmpty() && !(it.subject + "\n" + it.title + "\n" + it.content).contains(keyword)) continue;
            Map<String, Object> v = view(it, uid);
            if (bareType != null) {
                out.add(v);
            } else {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("type", it.type);
                f.put("did", String.valueOf(it.id));
                f.put("frominfo", v);
                out.add(f);
            }
        }
        return out;
    }

    // ---- daily sign-in ----

    private Map<String, Object> addSign(int uid) {
        if (!users.containsKey(uid)) return fail("请先登录");
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        int order = 1, total = 1;
        for (Sign g : signs) {
            if (g.date.equals(today)) {
                if (g.uid == uid) return fail(-1, "今天已经签到");
                order++;
            }
            if (g.uid == uid && g.date.equals(yesterday)) total = g.total + 1;
        }
        Sign g = new Sign();
        g.uid = uid;
        g.date = today;
        g.utime = now();
        g.order = order;
        g.total = total;
        signs.add(g);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sign_total", String.valueOf(total));
        r.put("is_sign", "1");
        r.put("sign_order", String.valueOf(order));
        return ok(r);
    }

    private Map<String, Object> signJson(Sign g) {
        Map<String, Object> m = new LinkedHashMap<>();
        putUser(m, g.uid);
        m.put("utime", String.valueOf(g.utime));
        m.put("sign_order", String.valueOf(g.order));
        return m;
    }

    private List<Map<String, Object>> signRank() {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sign g : signs) if (g.date.equals(today)) out.add(signJson(g));
        return out;
    }

    private List<Map<String, Object>> myRecord(int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sign g : signs) if (g.uid == uid) out.add(0, signJson(g));
        return out;
    }

    // ---- messages ----

    private void message(int to, String kind, String fromtype, int from, String content, Item it, int commentId) {
        if (to == from || !users.containsKey(to)) return;
        Msg g = new Msg();
        g.id = nextId("msg");
        g.to = to;
        g.kind = kind;
        g.fromtype = fromtype;
        g.from = from;
        g.content = content;
        g.ttype = it.type;
        g.tid = it.id;
        g.commentId = commentId;
        g.ctime = now();
        msgs.add(g);
    }

    private Map<String, Object> msgJson(Msg g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fromtype", g.fromtype);
        putUser(m, g.from);
        m.put("content", g.content);
        m.put("ctime", String.valueOf(g.ctime));
        m.put("utime", String.valueOf(g.ctime));
        Item it = item(g.ttype, g.tid);
        Map<String, Object> ri = new LinkedHashMap<>();
        Comment c = g.commentId > 0 ? comment(g.commentId) : null;
        if (c != null || g.fromtype.equals("comment")) {
            Map<String, Object> cm = new LinkedHashMap<>();
            cm.put("type", g.ttype);
            User u = users.get(c != null ? c.fk_uid : it.fk_uid);
            cm.put("username", u == null ? "" : u.username);
            cm.put("content", c != null ? c.content : it.subject.isEmpty() || it.type.equals("thump") ? it.content : it.subject);
            ri.put("comment", cm);
        }
        Map<String, Object> from = view(it, g.to);
        from.remove("zanlist");
        from.remove("commentlist");
        ri.put("frominfo", from);
        m.put("replyinfo", ri);
        return m;
    }

    private Set<Integer> readNotices(int uid) {
        return noticesRead.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private List<Map<String, Object>> messages(int uid, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (kind.equals("notice")) {
            for (Notice n : seed.notices) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fromtype", "notice");
                m.put("fk_uid", "0");
                m.put("username", "系统通知");
                m.put("avatar", "");
                m.put("content", n.content);
                m.put("ctime", String.valueOf(n.ctime));
                m.put("utime", String.valueOf(n.ctime));
                m.put("replyinfo", new LinkedHashMap<>());
                out.add(0, m);
            }
            return out;
        }
        for (Msg g : msgs) if (g.to == uid && g.kind.equals(kind)) out.add(0, msgJson(g));
        return out;
    }

    private int unread(int uid, String kind) {
        if (kind.equals("notice")) {
            int n = 0;
            for (Notice x : seed.notices) if (!readNotices(uid).contains(x.id)) n++;
            return uid == 0 ? 0 : n;
        }
        int n = 0;
        for (Msg g : msgs) if (g.to == uid && g.kind.equals(kind) && !g.read) n++;
        return n;
    }

    private Map<String, Object> messageCount(int uid) {
        if (!users.containsKey(uid)) return fail("请先登录");
        int notice = unread(uid, "notice"), reply = unread(uid, "reply"), zan = unread(uid, "zan");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("notice_count", String.valueOf(notice));
        r.put("reply_count", String.valueOf(reply));
        r.put("zan_count", String.valueOf(zan));
        r.put("total", notice + reply + zan);
        return ok(r);
    }

    private Map<String, Object> markAll(String kind, int uid) {
        if (!users.containsKey(uid)) return fail("请先登录");
        if (kind.equals("notice")) {
            for (Notice n : seed.notices) readNotices(uid).add(n.id);
        }
        for (Msg g : msgs) if (g.to == uid && g.kind.equals(kind)) g.read = true;
        return ok(null);
    }

    // ---- live listing (its own envelope) ----

    private Map<String, Object> live(int page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("first_live", page <= 1 ? seed.first_live : new ArrayList<>());
        data.put("old_lives", page(seed.old_lives, page, PAGE_SIZE).get("data"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("data", data);
        return m;
    }
}
