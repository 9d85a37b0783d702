// 应用后台的替身：内存数据（种子取自 data.json），回答应用的全部接口、OSS 上传与几张网页；接口说明见同目录的 API.md
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

public class StubServer {
    private static final String BUCKET = "upload";
    //无需登录的接口
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("regist/registWithPword.do", "sms/send.do",
            "login/loginByPwd.do", "login/loginByCode.do", "useragreement/get.do"));
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JSONObject db;
    private final Path web;
    private final Map<String, String> codes = new HashMap<>();   //手机号或邮箱 -> 验证码
    private final Map<String, byte[]> objects = new HashMap<>(); //OSS 对象：路径 -> 内容
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random rnd = new Random();
    //当前请求（handle 是同步的）
    private Map<String, String> p;
    private JSONObject me;
    private String base;

    public StubServer(int port) {
        this(port, "stubs/server/data.json");
    }

    public StubServer(int port, String dataFile) {
        try {
            Path f = Paths.get(dataFile).toAbsolutePath();
            db = JSON.parseObject(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            web = f.getParent().resolve("web");
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JSONObject c : all("coupons")) c.put("endTime", LocalDate.now().plusDays(c.getIntValue("days")).toString());
        for (JSONObject x : all("orders")) x.put("address", addr(byId("addresses", x.getIntValue("addressId"))));
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081).start();
        System.out.println("后台替身已启动：http://127.0.0.1:" + s.port() + "/");
        System.out.println("演示账号：13800000000  密码：123456（演示用户）");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            //OSS SDK 对 IP 端点发 "PUT //<key>"，JDK 会把第一段当成主机名
            String path = ((u.getRawAuthority() == null ? "" : "/" + u.getRawAuthority()) + u.getPath()).replaceAll("/+", "/"), m = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            if (host != null && host.startsWith(BUCKET + ".")) path = "/" + BUCKET + path;
            byte[] body = read(ex.getRequestBody());
            ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
            if (m.equals("OPTIONS")) {
                ex.getResponseHeaders().set("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS");
                ex.getResponseHeaders().set("Access-Control-Allow-Headers", "*");
                send(ex, 204, null, null);
            } else if (m.equals("PUT")) {
                objects.put(path, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", token());
                send(ex, 200, null, null);
            } else if (path.endsWith(".do")) {
                api(ex, path.substring(1), body);
            } else {
                page(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        form(ex.getRequestURI().getRawQuery());
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(s).entrySet()) p.put(e.getKey(), String.valueOf(e.getValue()));
        } else {
            form(s);
        }
        for (String k : new String[]{"token", "userid"}) {
            String h = ex.getRequestHeaders().getFirst(k);
            if (h != null && !p.containsKey(k)) p.put(k, h);
        }
        String tk = p("token"), id = p("userid");
        me = one("users", u -> !tk.isEmpty() && tk.equals(u.getString("token")) && id.equals(u.getString("id")));
        JSONObject r;
        if (me == null && !OPEN.contains(path)) {
            r = reply("999", "登录已过期，请重新登录", 999, path.equals("timeinformation/getList.do") ? new JSONArray() : null);
        } else {
            r = call(path);
        }
        int status = 200;
        if (r == null) {
            r = reply("404", "接口不存在", 404, null);
            status = 404;
        }
        //库里的本站地址存为 /img/… 等相对路径，答复时按请求的 Host 补全
        s = JSON.toJSONString(r).replaceAll("\"/(img|media|upload|share|ad|web)/", "\"" + Matcher.quoteReplacement(base) + "$1/");
        send(ex, status, "application/json;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject call(String path) {
        switch (path) {
            // ---------- 注册、登录、资料 ----------
            case "sms/send.do": {
                String ph = p("phone");
                if (!ph.matches("1\\d{10}")) return fail("请输入正确的手机号");
                // The code is only printed to standard output; no SMS is sent, so it must be read
                // from the server console.
                System.out.println("[短信] " + ph + " 的验证码：" + code(ph));
                return ok(null);
            }
            case "regist/registWithPword.do": {
                String ph = p("phone");
                if (!ph.matches("1\\d{10}")) return fail("请输入正确的手机号");
                if (byPhone(ph) != null) return fail("该手机号已注册");
                if (p("password").length() < 6) return fail("密码不能少于6位");
                if (!checkCode(ph)) return fail("验证码错误");
                me = add("users", o("phone", ph, "password", p("password"), "nickName", "用户" + ph.substring(7),
                        "email", "", "vipType", 0, "vipEnd", "", "token", token()));
                me.put("img", "/img/avatar" + uid() + ".png");
                return ok(login());
            }
            case "login/loginByPwd.do":
            case "login/loginByCode.do": {
                JSONObject u = byPhone(p("phone"));
                if (u == null) return fail("该手机号未注册");
                if (path.contains("Pwd") ? !u.getString("password").equals(p("password")) : !checkCode(p("phone")))
                    return fail(path.contains("Pwd") ? "密码错误" : "验证码错误");
                me = u;
                return ok(login());
            }
            case "useragreement/get.do":
                return ok(one("agreements", a -> a.getIntValue("type") == (pi("type") == 1 ? 1 : 0)));
            case "mymenu/getUser.do":
                return ok(info());
            case "user/saveUserInfo.do": {
                String n = opt("nickName", "username"), img = opt("userpicture", "img");
                if (n != null && n.isEmpty()) return fail("昵称不能为空");
                if (n != null) me.put("nickName", n);
                if (img != null && !img.isEmpty()) me.put("img", img);
                return ok(info());
            }
            case "user/sendEmail.do": {
                String e = p("email");
                if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("邮箱格式不正确");
                // As with SMS, the mail code is only printed, never mailed.
                System.out.println("[邮件] " + e + " 的验证码：" + code(e));
                return ok(null);
            }
            case "user/bindEMail.do":
                if (p("email").isEmpty() || !checkCode(p("email"))) return fail("验证码错误");
                me.put("email", p("email"));
                return ok(info());
            // ---------- 消息 ----------
            case "userMsg/checkUnread.do":
                return ok(count("messages", own().and(m -> m.getIntValue("isRead") == 0)));
            case "userMsg/getMsg.do":
                return ok(recs(byDesc(where("messages", own()), "createTime")));
            case "userMsg/readMsg.do":
                for (JSONObject m : where("messages", own())) {
                    if (!p.containsKey("id") || m.getIntValue("id") == pi("id")) m.put("isRead", 1);
                }
                return ok(null);
            // ---------- 首页、作品、草稿 ----------
            case "index.do": {
                String fl = p("flag");
                List<JSONObject> l = where("products", x -> pub(x) && (!fl.equals("FOLLOWED") || follows(uid(), x.getIntValue("authorId"))));
                return ok(recs(prods(byDesc(l, fl.equals("RANKED") ? "likeNum" : "createTime"))));
            }
            case "productInfo/getProductPage.do":
            case "productInfo/getRawProduct.do": {
                int st = path.contains("Raw") ? 0 : 1;
                return ok(recs(prods(byDesc(where("products", x -> x.getIntValue("authorId") == uid() && x.getIntValue("status") == st), "createTime"))));
            }
            case "productInfo/getById.do": {
                JSONObject pr = visible(pi("id"));
                if (pr == null) return fail("作品不存在");
                if (pr.getIntValue("authorId") != uid()) pr.put("browsedNumber", pr.getIntValue("browsedNumber") + 1);
                return ok(prod(pr).fluentPut("pages", pr.get("pages")));
            }
            //H5 制作页保存作品：新作品是草稿，带 id 时覆盖自己的作品
            case "productInfo/add.do": {
                JSONObject pr = pi("id") > 0 ? mineProduct(pi("id")) : null;
                if (pi("id") > 0 && pr == null) return fail("作品不存在");
                JSONArray pages;
                try {
                    pages = p.containsKey("pages") ? JSON.parseArray(p("pages")) : p.containsKey("templateId")
                            ? new JSONArray().fluentAdd(o("templateId", pi("templateId"), "pictures", split(p("pictures"), ";"))) : null;
                    for (int i = 0; pages != null && i < pages.size(); i++) {
                        if (pages.getJSONObject(i).getJSONArray("pictures") == null) pages.getJSONObject(i).put("pictures", new JSONArray());
                    }
                } catch (RuntimeException e) {
                    return fail("作品内容格式错误");
                }
                if (pages != null && (pages.isEmpty() || byId("templates", pages.getJSONObject(0).getIntValue("templateId")) == null))
                    return fail("请选择模板");
                if (pr == null && pages == null) return fail("请选择模板");
                if (pr == null) pr = add("products", o("authorId", uid(), "productName", "未命名作品", "productCover", "", "createTime", now(),
                        "publicFlag", 1, "status", 0, "likeNum", 0, "shareNum", 0, "browsedNumber", 0, "activityId", 0, "musicUrl", "", "musicName", ""));
                if (pages != null) pr.fluentPut("pages", pages).put("templateId", pages.getJSONObject(0).getIntValue("templateId"));
                set(pr, "productName", "productCover", "musicUrl", "musicName");
                setInt(pr, "activityId");
                JSONArray first = pr.getJSONArray("pages").getJSONObject(0).getJSONArray("pictures");
                if (pr.getString("productCover").isEmpty() && first != null && !first.isEmpty()) pr.put("productCover", first.getString(0));
                return ok(o("id", pr.get("id"), "pageNum", pr.getJSONArray("pages").size()));
            }
            case "productInfo/updateProduct.do": {
                JSONObject pr = mineProduct(pi("id"));
                if (pr == null) return fail("作品不存在");
                if (p.containsKey("productName") && p("productName").isEmpty()) return fail("请输入作品名称");
                set(pr, "productName", "productCover", "musicUrl", "musicName");
                setInt(pr, "publicFlag", "activityId");
                pr.put("status", 1);
                return ok(o("id", pr.get("id")));
            }
            case "productInfo/updateProductStatus.do":
            case "productInfo/deleteById.do": {
                JSONObject pr = mineProduct(pi("id"));
                if (pr == null) return fail("作品不存在");
                if (path.contains("Status")) {
                    pr.put("status", 1);
                } else {
                    all("products").remove(pr);
                    all("logs").removeIf(l -> l.getIntValue("productionId") == pr.getIntValue("id"));
                }
                return ok(null);
            }
            case "onepageTemplet/getById.do": {
                JSONObject t = byId("templates", pi("id"));
                return t == null ? fail("模板不存在") : ok(t);
            }
            // ---------- 点赞、收藏、分享、关注、搜索、他人主页 ----------
            case "userproductionloginfo/createOrUpdate.do": {
                JSONObject pr = visible(pi("productionId"));
                if (pr == null) return fail("作品不存在");
                JSONObject l = log(pr.getIntValue("id"), true);
                for (String k : new String[]{"isLiked", "isCollected"}) {
                    if (!p.containsKey(k)) continue;
                    int v = pi(k) == 1 ? 1 : 0;
                    if (k.equals("isLiked")) pr.put("likeNum", pr.getIntValue("likeNum") + v - l.getIntValue(k));
                    l.put(k, v);
                }
                if (pi("isShared") == 1) pr.put("shareNum", pr.getIntValue("shareNum") + 1);
                return ok(o("likeNum", pr.get("likeNum"), "shareNum", pr.get("shareNum"), "isLiked", l.get("isLiked"), "isCollected", l.get("isCollected")));
            }
            case "userproductionloginfo/getList.do": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject x : where("logs", own().and(x -> x.getIntValue("isCollected") == 1))) {
                    JSONObject pr = visible(x.getIntValue("productionId"));
                    if (pr == null) continue;
                    JSONObject v = prod(pr);
                    l.add(0, o("productionId", v.get("id"), "userName", v.get("nickName"), "userPicture", v.get("img"),
                            "isLiked", v.get("isLiked"), "isCollected", 1, "production", v));
                }
                return ok(pageOf(l));
            }
            case "share/getUrl.do": {
                JSONObject pr = visible(pi("productionId"));
                if (pr == null) return fail("作品不存在");
                String name = pr.getString("productName");
                return ok(o("title", name, "author", user(pr.getIntValue("authorId")).getString("nickName") + "的作品《" + name + "》，快来看看吧",
                        "picture", pr.get("productCover"), "img", "/share/" + pr.get("id") + ".html"));
            }
            case "userFollowedInfo/addOrDelete.do": {
                int t = pi("followedUserId");
                if (t == uid()) return fail("不能关注自己");
                if (user(t) == null) return fail("用户不存在");
                JSONObject f = one("follows", x -> x.getIntValue("userId") == uid() && x.getIntValue("followedUserId") == t);
                if (f != null) all("follows").remove(f);
                else all("follows").add(o("userId", uid(), "followedUserId", t));
                return ok(o("followedstatus", f == null ? 1 : 0));
            }
            case "userFollowedInfo/getFollow.do":
            case "userFollowedInfo/getFollowed.do": {
                String a = path.contains("getFollow.") ? "userId" : "followedUserId", b = a.equals("userId") ? "followedUserId" : "userId";
                return ok(recs(where("follows", x -> x.getIntValue(a) == uid()).stream().map(x -> usr(user(x.getIntValue(b)))).collect(Collectors.toList())));
            }
            case "othermenu/getUser.do": {
                JSONObject u = user(pi("userOtherId"));
                if (u == null) return fail("用户不存在");
                int id = u.getIntValue("id");
                List<JSONObject> works = byDesc(where("products", x -> x.getIntValue("authorId") == id && (pub(x) || id == uid() && x.getIntValue("status") == 1)), "createTime");
                return ok(o("id", id, "username", u.get("nickName"), "userpicture", u.get("img"),
                        "followedForMeCount", count("follows", x -> x.getIntValue("userId") == id),
                        "followedForOtherCount", count("follows", x -> x.getIntValue("followedUserId") == id),
                        "productInfoCount", works.size(), "followedstatus", follows(uid(), id) ? 1 : 0, "productInfolist", recs(prods(works))));
            }
            case "search/getLists.do": {
                String q = p("searchname");
                return ok(o("userinfo", where("users", u -> !q.isEmpty() && u.getString("nickName").contains(q)).stream().map(this::usr).collect(Collectors.toList()),
                        "productInfoVO", prods(where("products", x -> !q.isEmpty() && pub(x)
                                && (x.getString("productName").contains(q) || user(x.getIntValue("authorId")).getString("nickName").contains(q))))));
            }
            // ---------- 活动、轮播 ----------
            case "activityinfo/getCarousel.do": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject b : all("banners")) {
                    JSONObject r = b.clone(), a = byId("activities", b.getIntValue("activityId"));
                    r.remove("adText");
                    r.put("userstatus", a != null && entry(a.getIntValue("id")) != null ? 1 : 0);
                    if (a != null) r.fluentPut("activitstartTime", a.get("startTime")).put("activitendTime", a.get("endTime"));
                    l.add(r);
                }
                return ok(l);
            }
            case "activityinfo/getList.do":
            case "activityinfo/getActivityByUser.do": {
                List<JSONObject> l = where("activities", a -> path.contains("getList") || entry(a.getIntValue("id")) != null).stream().map(this::act).collect(Collectors.toList());
                return ok(path.contains("getList") ? l : pageOf(l));
            }
            case "activityinfo/getById.do": {
                JSONObject a = byId("activities", pi("id"));
                return a == null ? fail("活动不存在") : ok(act(a).fluentPut("text", a.get("text")));
            }
            case "activityinfo/getActivityForMe.do": {
                JSONObject a = byId("activities", pi("activityId"));
                if (a == null) return fail("活动不存在");
                int aid = a.getIntValue("id");
                JSONObject mine = entry(aid);
                return ok(o("activity", act(a), "productInfoforme", mine == null ? null : prod(mine), "productInfoforother",
                        pageOf(prods(byDesc(where("products", x -> pub(x) && x.getIntValue("activityId") == aid && x.getIntValue("authorId") != uid()), "likeNum")))));
            }
            // ---------- 模板、音乐 ----------
            case "theme/getThemeList.do":
                return ok(all("themes"));
            case "onepageTemplet/getOnepageTempletPageList.do":
                return ok(recs(where("templates", t -> pi("themeId") == 0 || t.getIntValue("themeId") == pi("themeId"))));
            case "musictheme/getListPage.do":
                return ok(all("musicThemes"));
            case "musicinfo/getListPage.do":
                return ok(o("recordList", where("musics", m -> (pi("themeId") == 0 || m.getIntValue("themeId") == pi("themeId"))
                        && m.getString("musicName").contains(p("musicName")))));
            // ---------- 时光轴与时刻 ----------
            case "fusioninformation/getList.do": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : where("timelines", own())) {
                    List<JSONObject> ms = moments(t.getIntValue("id"));
                    l.add(t.clone().fluentPut("hourNumber", ms.size())
                            .fluentPut("pictureUrl", ms.isEmpty() ? "/img/timeline.png" : ms.get(0).get("imgUrl")));
                }
                return ok(o("fusionInfolists", l));
            }
            case "fusioninformation/getById.do": {
                int id = pi("id");
                JSONObject t = id == 0 ? o("id", 0, "timelineName", "待整理", "musicUrl", "", "musicName", "", "sharedNumber", 0) : mine("timelines", id);
                if (t == null) return fail("时光轴不存在");
                List<JSONObject> ms = moments(id);
                return ok(t.clone().fluentPut("hourNumber", ms.size()).fluentPut("labelTwo", ms));
            }
            case "fusioninformation/add.do":
            case "fusioninformation/update.do": {
                JSONObject t = path.contains("add.") ? o("userId", uid(), "sharedNumber", 0) : mine("timelines", pi("id"));
                if (t == null) return fail("时光轴不存在");
                if (p("timelineName").isEmpty()) return fail("请输入时光轴名称");
                t.fluentPut("timelineName", p("timelineName")).fluentPut("musicUrl", p("musicUrl")).put("musicName", p("musicName"));
                if (!t.containsKey("id")) add("timelines", t);
                return ok(o("id", t.get("id")));
            }
            case "fusioninformation/deleteById.do": {
                JSONObject t = mine("timelines", pi("id"));
                if (t == null) return fail("时光轴不存在");
                all("timelines").remove(t);
                all("moments").removeAll(moments(pi("id")));
                return ok(null);
            }
            case "timeinformation/add.do": {
                int tl = pi("timelineId");
                if (tl != 0 && mine("timelines", tl) == null) return fail("时光轴不存在");
                if (p("imgUrl").isEmpty()) return fail("请上传图片");
                String t = p("imgTime");
                t = t.matches("\\d{4}[:-]\\d{2}[:-]\\d{2}[ T]\\d{2}:\\d{2}.*") ? t.substring(0, 10).replace(':', '-') + ";" + t.substring(11, 16)
                        : LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd;HH:mm"));
                return ok(o("id", add("moments", o("userId", uid(), "timelineId", tl, "imgUrl", p("imgUrl"), "imgLocation", p("imgLocation"), "time", t)).get("id")));
            }
            case "timeinformation/getList.do":
                return ok(moments(pi("timelineId")));
            case "timeinformation/deletebyId.do": {
                JSONObject m = mine("moments", pi("id"));
                if (m == null) return fail("时刻不存在");
                all("moments").remove(m);
                return ok(null);
            }
            case "timeinformation/deletebyList.do":
            case "timeinformation/updateList.do": {
                int tl = pi("timelineId");
                if (path.contains("update") && tl != 0 && mine("timelines", tl) == null) return fail("时光轴不存在");
                List<String> ids = split(p("id"), ",");
                for (JSONObject m : where("moments", own().and(m -> ids.contains(m.getString("id"))))) {
                    if (path.contains("update")) m.put("timelineId", tl);
                    else all("moments").remove(m);
                }
                return ok(null);
            }
            // ---------- 印刷样式、订单、物流 ----------
            case "sampleinfo/getListPage.do":
                return ok(pageOf(all("styles")));
            case "orderinfo/add.do": {
                JSONObject s = byId("styles", pi("sampleId")), pr = visible(pi("productionId")), a = mine("addresses", pi("addressId"));
                JSONObject c = pi("couponId") > 0 ? mine("coupons", pi("couponId")) : null;
                int n = pi("purchesCount"), pay = pi("payType");
                if (s == null) return fail("请选择印刷样式");
                if (pr == null) return fail("作品不存在");
                if (a == null) return fail("请选择收货地址");
                if (n < 1) return fail("请输入购买数量");
                if (pay != 2 && pay != 3) return fail("请选择支付方式");
                if (pi("couponId") > 0 && (c == null || coupon(c).getIntValue("status") != 0)) return fail("优惠券不可用");
                double cv = c == null ? 0 : c.getDoubleValue("couponValue");
                double total = Math.max(0.01, Math.round((s.getDoubleValue("price") * n - cv) * 100) / 100.0);
                if (c != null) c.fluentPut("status", 1).put("usedTime", now());
                JSONObject x = add("orders", o("userId", uid(), "sampleId", s.get("id"), "productionId", pr.get("id"), "addressId", a.get("id"), "address", addr(a),
                        "title", p("title"), "author", p("author"), "filledTime", p("filledTime"), "preface", p("preface"), "purchesCount", n,
                        "purchesRemark", p("purchesRemark"), "couponId", c == null ? 0 : c.get("id"), "coupon", cv, "totalMoney", total,
                        "createTime", now(), "status", 0, "payStatus", 0, "payType", pay, "logistics", "0"));
                return payReply(pay, x.getIntValue("id"), "O", total);
            }
            case "orderinfo/getList.do":
                return ok(recs(byDesc(where("orders", own().and(x -> p("status").isEmpty() || x.getIntValue("status") == pi("status"))), "createTime")
                        .stream().map(this::ord).collect(Collectors.toList())));
            case "orderinfo/getById.do":
            case "orderinfo/updateStatus.do":
            case "orderinfo/deleteById.do": {
                JSONObject x = mine("orders", pi("id"));
                if (x == null) return fail("订单不存在");
                int st = x.getIntValue("status"), to = p("status").isEmpty() ? 2 : pi("status");
                if (path.contains("getById")) return ok(ord(x));
                if (path.contains("update")) {
                    if (!(st == 1 && to == 2 || st == 0 && to == 3)) return fail("订单状态不允许此操作");
                    x.put("status", to);
                } else {
                    if (st < 2) return fail("订单未完成，不能删除");
                    all("orders").remove(x);
                }
                return ok(null);
            }
            // Routes come only from the seeded data keyed by mail number; no courier service is
            // queried, so other numbers get the no-information failure.
            case "sf/queryRouteByMailNo.do": {
                String no = p.containsKey("mailNo") ? p("mailNo") : p("logistics");
                JSONArray r = db.getJSONObject("routes").getJSONArray(no);
                return r == null ? fail("暂无物流信息") : ok(o("mailNo", no, "routes", r));
            }
            // ---------- 收货地址 ----------
            case "addressshop/getList.do":
                return ok(recs(byDesc(where("addresses", own()), "isDefault")));
            case "addressshop/add.do":
            case "addressshop/update.do": {
                JSONObject a = path.contains("add.") ? o("userId", uid(), "isDefault", 0, "createTime", now()) : mine("addresses", pi("id"));
                if (a == null) return fail("地址不存在");
                for (String k : new String[]{"receiverName", "mobilePhone", "local", "receiverAddress"}) {
                    if (p(k).isEmpty()) return fail("请填写完整的收货信息");
                }
                if (!p("mobilePhone").matches("1\\d{10}")) return fail("手机号格式不正确");
                set(a, "receiverName", "mobilePhone", "local", "receiverAddress");
                if (!a.containsKey("id")) add("addresses", a);
                if (pi("isDefault") == 1 || count("addresses", own()) == 1) setDefault(a);
                return ok(o("id", a.get("id")));
            }
            case "addressshop/deleteById.do":
            case "addressshop/updateisDefault.do": {
                JSONObject a = mine("addresses", pi("id"));
                if (a == null) return fail("地址不存在");
                if (path.contains("Default")) {
                    setDefault(a);
                } else {
                    all("addresses").remove(a);
                    List<JSONObject> l = where("addresses", own());
                    if (a.getIntValue("isDefault") == 1 && !l.isEmpty()) setDefault(l.get(0));
                }
                return ok(null);
            }
            case "addressshop/getByIsDefault.do": {
                JSONObject a = one("addresses", own().and(x -> x.getIntValue("isDefault") == 1));
                return ok(a == null ? new JSONObject() : a);
            }
            case "couponinfo/getListPage.do":
                return ok(where("coupons", own()).stream().map(this::coupon).filter(c -> c.getIntValue("status") == pi("status")).collect(Collectors.toList()));
            // ---------- 会员、OSS ----------
            case "purchaseVipLogInfo/getType.do": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject v : all("vipTypes")) l.add(v.clone().fluentPut("id", l.size() + 1).fluentPut("selected", false));
                return ok(o("vipEndtimeStr", vip(me) > 0 ? "会员有效期至 " + me.getString("vipEnd") : "您还未开通会员", "img", me.get("img"),
                        "vipType", vip(me), "purchaseVipTypeVOs", l));
            }
            case "purchaseVipLogInfo/add.do": {
                int t = pi("vipType"), pay = pi("paymethodType");
                if (t < 1 || t > all("vipTypes").size()) return fail("请选择会员类型");
                if (pay != 2 && pay != 3) return fail("请选择支付方式");
                double money = all("vipTypes").get(t - 1).getDoubleValue("money");
                JSONObject log = add("vipLogs", o("userId", uid(), "vipType", t, "money", money, "paymethodType", pay, "status", 0, "createTime", now()));
                return payReply(pay, log.getIntValue("id"), "V", money);
            }
            case "oss/tokenMuiltEntity.do": {
                String ep = base.substring(0, base.length() - 1);
                // The key id, secret and security token are random and never checked by the PUT
                // handler, while OSS accepts only credentials issued by its token service; the
                // endpoint points back at this server.
                return ok(o("accessKeyId", "STS.stub" + uid(), "accessKeySecret", token(), "securityToken", token(),
                        "expiration", Instant.now().plusSeconds(3600).toString(), "endpoint", ep, "bucketName", BUCKET, "urlPrefix", ep + "/" + BUCKET + "/"));
            }
            default:
                return null;
        }
    }

    // ---------- 视图 ----------
    private JSONObject login() {
        return o("userid", uid(), "token", me.get("token"), "userName", me.get("nickName"), "nickName", me.get("nickName"),
                "userpicture", me.get("img"), "vipType", vip(me));
    }

    private JSONObject info() {
        int id = uid();
        Object n = me.get("nickName"), img = me.get("img");
        return o("id", id, "username", n, "userName", n, "nickName", n, "userpicture", img, "img", img, "phone", me.get("phone"),
                "email", me.get("email"), "vipType", vip(me), "vipEndtime", me.get("vipEnd"),
                "followedForMe", count("follows", f -> f.getIntValue("userId") == id),
                "followedForOther", count("follows", f -> f.getIntValue("followedUserId") == id),
                "productInfoCount", count("products", x -> x.getIntValue("authorId") == id && x.getIntValue("status") == 1),
                "productInfodraftCount", count("products", x -> x.getIntValue("authorId") == id && x.getIntValue("status") == 0),
                "collectedCount", count("logs", own().and(x -> x.getIntValue("isCollected") == 1)),
                "orderInfoCount", count("orders", own()), "fusionInfoCount", count("timelines", own()),
                "userMsg", count("messages", own().and(m -> m.getIntValue("isRead") == 0)));
    }

    private JSONObject prod(JSONObject pr) {
        JSONObject a = user(pr.getIntValue("authorId")), l = log(pr.getIntValue("id"), false), r = pr.clone();
        JSONArray pages = pr.getJSONArray("pages");
        int pics = 0;
        for (int i = 0; i < pages.size(); i++) pics += pages.getJSONObject(i).getJSONArray("pictures").size();
        int f = follows(uid(), a.getIntValue("id")) ? 1 : 0;
        r.remove("pages");
        r.putAll(o("nickName", a.get("nickName"), "img", a.get("img"), "userName", a.get("nickName"), "userPicture", a.get("img"),
                "pageNum", pages.size(), "pictureNum", pics, "isLiked", l == null ? 0 : l.getIntValue("isLiked"),
                "isCollected", l == null ? 0 : l.getIntValue("isCollected"), "isFollowed", f, "followedstatus", f));
        return r;
    }

    private List<JSONObject> prods(List<JSONObject> l) {
        return l.stream().map(this::prod).collect(Collectors.toList());
    }

    private JSONObject usr(JSONObject u) {
        int id = u.getIntValue("id");
        return o("id", id, "userId", id, "nickName", u.get("nickName"), "img", u.get("img"), "followedstatus", follows(uid(), id) ? 1 : 0);
    }

    private JSONObject act(JSONObject a) {
        int id = a.getIntValue("id");
        JSONObject r = a.clone();
        r.remove("text");
        r.putAll(o("starttime", a.get("startTime"), "endtime", a.get("endTime"),
                "activitystatus", a.getString("endTime").compareTo(LocalDate.now().toString()) < 0 ? 1 : 0,
                "attendNum", (int) all("products").stream().filter(x -> pub(x) && x.getIntValue("activityId") == id).map(x -> x.get("authorId")).distinct().count()));
        return r;
    }

    private JSONObject ord(JSONObject x) {
        JSONObject r = x.clone(), s = byId("styles", x.getIntValue("sampleId")), pr = byId("products", x.getIntValue("productionId"));
        r.putAll(o("sampleName", s.get("sampleName"), "sampleinfomoney", s.get("price"), "sampleinfourl", s.get("imgUrl"),
                "productName", pr == null ? x.get("title") : pr.get("productName"), "productCover", pr == null ? "" : pr.get("productCover"),
                "pageNum", pr == null ? 0 : pr.getJSONArray("pages").size()));
        return r;
    }

    private JSONObject coupon(JSONObject c) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(c.getString("endTime")));
        return c.clone().fluentPut("betweenDays", days)
                .fluentPut("status", c.getIntValue("status") == 1 ? 1 : days < 0 ? 2 : 0);
    }

    private static JSONObject addr(JSONObject a) {
        return a == null ? new JSONObject() : o("receiverName", a.get("receiverName"), "mobilePhone", a.get("mobilePhone"),
                "receiverAddress", a.get("receiverAddress"), "local", a.get("local"));
    }

    //支付宝答 payString，微信答 WeChatPayInfo（code=0）；替身不会把订单变成已支付
    private JSONObject payReply(int pay, int id, String prefix, double money) {
        // The order string ends in a fixed signature rather than one made with a merchant key, so
        // the Alipay SDK cannot complete a real payment with it.
        if (pay == 2) return ok(o("orderId", id, "payString", "out_trade_no=" + prefix + id + "&total_amount=" + String.format("%.2f", money) + "&sign=stub"));
        // Likewise the WeChat Pay fields carry a fixed app id, partner id and sign, which WeChat
        // Pay would reject.
        return ok(o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + prefix + id, "noncestr", token().substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "STUB", "orderId", id));
    }

    // ---------- 数据 ----------
    @SuppressWarnings("unchecked")
    private List<JSONObject> all(String t) {
        return (List<JSONObject>) (List<?>) db.getJSONArray(t);
    }

    private List<JSONObject> where(String t, Predicate<JSONObject> f) {
        return all(t).stream().filter(f).collect(Collectors.toList());
    }

    private JSONObject one(String t, Predicate<JSONObject> f) {
        return all(t).stream().filter(f).findFirst().orElse(null);
    }

    private int count(String t, Predicate<JSONObject> f) {
        return where(t, f).size();
    }

    private JSONObject byId(String t, int id) {
        return one(t, x -> x.getIntValue("id") == id);
    }

    private JSONObject mine(String t, int id) {
        return one(t, own().and(x -> x.getIntValue("id") == id));
    }

    private JSONObject add(String t, JSONObject x) {
        x.put("id", all(t).stream().mapToInt(y -> y.getIntValue("id")).max().orElse(0) + 1);
        all(t).add(x);
        return x;
    }

    private Predicate<JSONObject> own() {
        int id = uid();
        return x -> x.getIntValue("userId") == id;
    }

    private int uid() {
        return me.getIntValue("id");
    }

    private JSONObject user(int id) {
        return byId("users", id);
    }

    private JSONObject byPhone(String ph) {
        return one("users", u -> u.getString("phone").equals(ph));
    }

    private static int vip(JSONObject u) {
        return u.getString("vipEnd").compareTo(LocalDate.now().toString()) >= 0 ? u.getIntValue("vipType") : 0;
    }

    private boolean follows(int a, int b) {
        return one("follows", f -> f.getIntValue("userId") == a && f.getIntValue("followedUserId") == b) != null;
    }

    private static boolean pub(JSONObject x) {
        return x.getIntValue("status") == 1 && x.getIntValue("publicFlag") == 1;
    }

    //公开的已发布作品，或自己的作品
    private JSONObject visible(int id) {
        return one("products", x -> x.getIntValue("id") == id && (pub(x) || x.getIntValue("authorId") == uid()));
    }

    private JSONObject mineProduct(int id) {
        return one("products", x -> x.getIntValue("id") == id && x.getIntValue("authorId") == uid());
    }

    //我在活动里的作品
    private JSONObject entry(int aid) {
        return one("products", x -> x.getIntValue("authorId") == uid() && x.getIntValue("status") == 1 && x.getIntValue("activityId") == aid);
    }

    private JSONObject log(int pid, boolean create) {
        JSONObject l = one("logs", own().and(x -> x.getIntValue("productionId") == pid));
        if (l == null && create) all("logs").add(l = o("userId", uid(), "productionId", pid, "isLiked", 0, "isCollected", 0));
        return l;
    }

    private List<JSONObject> moments(int tl) {
        return byDesc(where("moments", own().and(m -> m.getIntValue("timelineId") == tl)), "time");
    }

    private void setDefault(JSONObject a) {
        for (JSONObject x : where("addresses", own())) x.put("isDefault", x == a ? 1 : 0);
    }

    private static List<JSONObject> byDesc(List<JSONObject> l, String k) {
        l.sort((a, b) -> a.get(k) instanceof Number ? Double.compare(b.getDoubleValue(k), a.getDoubleValue(k)) : b.getString(k).compareTo(a.getString(k)));
        return l;
    }

    // ---------- 请求与答复 ----------
    private String p(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private int pi(String k) {
        try {
            return Integer.parseInt(p(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String opt(String... keys) {
        for (String k : keys) if (p.containsKey(k)) return p(k);
        return null;
    }

    private void set(JSONObject x, String... keys) {
        for (String k : keys) if (p.containsKey(k)) x.put(k, p(k));
    }

    private void setInt(JSONObject x, String... keys) {
        for (String k : keys) if (p.containsKey(k)) x.put(k, pi(k));
    }

    //分页：pageNum 或 page，numPerPage 缺省 10
    private <T> List<T> pageOf(List<T> l) {
        int n = Math.max(1, pi(p.containsKey("pageNum") ? "pageNum" : "page")), size = pi("numPerPage") > 0 ? pi("numPerPage") : 10;
        return new ArrayList<>(l.subList(Math.min(l.size(), (n - 1) * size), Math.min(l.size(), n * size)));
    }

    private JSONObject recs(List<JSONObject> l) {
        return o("recordList", pageOf(l));
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i));
            if (!k.isEmpty()) p.put(k, i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static List<String> split(String s, String sep) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(sep)) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private String code(String key) {
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(key, c);
        return c;
    }

    private boolean checkCode(String key) {
        if (p("code").isEmpty() || !p("code").equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JSONObject o(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private JSONObject ok(Object data) {
        return reply("0000", "成功", 0, data);
    }

    private JSONObject fail(String msg) {
        return reply("1", msg, 1, null);
    }

    private static JSONObject reply(String rc, String msg, int code, Object data) {
        return o("returnCode", rc, "returnMsg", msg, "sysdate", now(), "code", code, "data", data);
    }

    // ---------- 网页、图片、音频、OSS 对象 ----------
    private void page(HttpExchange ex, String path) throws IOException {
        String[] s = path.split("/");
        int n = s.length == 3 && s[2].matches("\\d+\\.html") ? Integer.parseInt(s[2].replace(".html", "")) : 0;
        if (objects.containsKey(path)) {
            ex.getResponseHeaders().set("ETag", "\"" + md5(objects.get(path)) + "\"");
            send(ex, 200, mime(path), objects.get(path));
        } else if (path.startsWith("/img/")) {
            // Every /img/ path not uploaded gets a generated solid-colour PNG, so the pictures
            // named in the data are never real images.
            send(ex, 200, "image/png", png(path));
        } else if (path.startsWith("/media/")) {
            // Every /media/ path gets the same generated one-second tone, so all music URLs in the
            // data play alike.
            send(ex, 200, "audio/wav", WAV);
        } else if (path.startsWith("/share/") && n > 0) {
            JSONObject pr = byId("products", n);
            if (pr == null || pr.getIntValue("status") != 1) {
                html(ex, 404, "作品不存在", "<p>作品不存在或尚未发布</p>");
                return;
            }
            pr.put("browsedNumber", pr.getIntValue("browsedNumber") + 1);
            StringBuilder b = new StringBuilder("<h2>" + esc(pr.getString("productName")) + "</h2><p>"
                    + esc(user(pr.getIntValue("authorId")).getString("nickName")) + " · " + pr.getString("createTime").substring(0, 10) + "</p>");
            if (!pr.getString("musicUrl").isEmpty()) b.append("<audio controls loop src=\"").append(esc(pr.getString("musicUrl"))).append("\"></audio>");
            b.append("<img src=\"").append(esc(pr.getString("productCover"))).append("\">");
            for (Object pg : pr.getJSONArray("pages")) {
                for (Object u : ((JSONObject) pg).getJSONArray("pictures")) b.append("<img src=\"").append(esc(String.valueOf(u))).append("\">");
            }
            html(ex, 200, pr.getString("productName"), b.toString());
        } else if (path.startsWith("/ad/") && n > 0 && n <= all("banners").size() && all("banners").get(n - 1).getIntValue("bannerType") == 1) {
            JSONObject b = all("banners").get(n - 1);
            html(ex, 200, b.getString("activityname"), "<h2>" + esc(b.getString("activityname")) + "</h2><img src=\""
                    + esc(b.getString("activitypicture")) + "\"><p>" + esc(b.getString("adText")) + "</p>");
        } else {
            Path f = web.resolve(path.length() > 5 ? path.substring(5) : "").normalize();
            if (path.startsWith("/web/") && f.startsWith(web) && Files.isRegularFile(f)) send(ex, 200, mime(path), Files.readAllBytes(f));
            else html(ex, 404, "404", "<p>页面不存在</p>");
        }
    }

    private static void html(HttpExchange ex, int code, String title, String body) throws IOException {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}img{max-width:100%;display:block;margin:8px 0}</style></head><body>"
                + body + "</body></html>";
        send(ex, code, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String mime(String path) {
        String t = URLConnection.guessContentTypeFromName(path);
        return t != null ? t : path.endsWith(".js") ? "application/javascript" : path.endsWith(".css") ? "text/css" : path.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
    }

    //占位图：一块纯色，颜色随名字变
    private byte[] png(String name) throws IOException {
        if (!images.containsKey(name)) {
            BufferedImage im = new BufferedImage(360, 240, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[360 * 240];
            Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            im.setRGB(0, 0, 360, 240, px, 0, 360);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(im, "png", b);
            images.put(name, b.toByteArray());
        }
        return images.get(name);
    }

    //1 秒 440Hz 的 8 位单声道 WAV
    private static final byte[] WAV;

    static {
        ByteBuffer b = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        for (int i = 0; i < 8000; i++) b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        WAV = b.array();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02X", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = b == null || b.length == 0;
        ex.sendResponseHeaders(code, empty ? -1 : b.length);
        if (!empty) ex.getResponseBody().write(b);
    }
}
