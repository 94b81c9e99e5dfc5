// Stands in for the app's own HTTP backend (which cannot be had): the community (posts and their
// uploads, likes, comments, reports, follows and fans, knowledge articles and collections, the message
// centre and the home tab's notice bar, floating ad and slim-plan activity, the weighing sign-in list and
// its settings) and the exercise videos.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Community and video endpoints. */
class CommunityRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- posts

        // Upload of a post's file: part "file" (image or video) and, for a video, part "imgVideoFile" (cover).
        s.on("api/community/uploadFile", r -> {
            Req.Part file = r.files.get("file");
            if (file == null || file.data.length == 0) return Reply.fail(4001, "缺少参数 file");
            Req.Part cover = r.files.get("imgVideoFile");
            Map<String, Object> obj = new LinkedHashMap<>();
            String fileUrl = st.saveUpload(file);
            int[] size;
            if (cover != null) {
                obj.put("videoUrl", fileUrl);
                obj.put("imageUrl", st.saveUpload(cover));
                size = Media.size(cover.data);
            } else {
                obj.put("imageUrl", fileUrl);
                size = Media.size(file.data);
            }
            obj.put("width", String.valueOf(size[0]));
            obj.put("height", String.valueOf(size[1]));
            return Reply.okTips("上传成功", obj);
        });

        // Publish: {userInfoId, content, resourceUrl, videoImageUrl, isOpen, width, height}
        s.on("api/community/publish", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            String content = r.str("content", "");
            String res = r.str("resourceUrl", "");
            if (content.isEmpty() && res.isEmpty()) return Reply.fail(4001, "缺少参数 content");
            Store.Post p = new Store.Post();
            p.id = st.next();
            p.uid = st.main(u).uid;
            p.content = content;
            p.resourceUrl = res;
            p.videoImageUrl = r.str("videoImageUrl", res);
            p.sort = !res.isEmpty() && !res.equals(p.videoImageUrl) ? 1 : 0;
            p.width = Math.max(1, r.integer("width", 720));
            p.height = Math.max(1, r.integer("height", 720));
            p.open = !"0".equals(r.str("isOpen", "1"));
            p.createTime = Store.now();
            st.posts.add(p);
            return Reply.okTips("发表成功", st.postView(p, p.uid));
        });

        // Newest (type 0) or hottest (type 1) posts: {pageNo, pageSize, userInfoId, phoneNum, type}
        s.on("api/community/clockIns", r -> {
            long me = viewer(st, r);
            List<Store.Post> list = visible(st, me);
            if (r.integer("type", 0) == 1) {
                list.sort((a, b) -> b.praises.size() + st.commentsOf(b.id, -1).size()
                        - a.praises.size() - st.commentsOf(a.id, -1).size());
            }
            List<Object> page = page(st, list, me, r.integer("pageNo", 1), r.integer("pageSize", 10));
            List<Object> know = new ArrayList<>();
            for (Store.Knowledge k : st.knowledge) if (know.size() < 3) know.add(st.knowledgeView(k, me));
            return Reply.envelope(true, Reply.OK, "成功",
                    Reply.map("total", list.size(), "newOrHotHitCardList", page, "newKnowList", know),
                    BodyRoutes.pages(list.size(), r.integer("pageSize", 10)), list.size());
        });

        // Posts of the people I follow: {pageNo, pageSize, uid}
        s.on("api/community/focusOnList", r -> {
            long me = viewer(st, r);
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : visible(st, me)) if (st.follows(me).contains(p.uid)) list.add(p);
            List<Object> page = page(st, list, me, r.integer("pageNo", 1), r.integer("pageSize", 10));
            return Reply.envelope(true, Reply.OK, "成功", Reply.map("total", list.size(), "isPush", 0, "list", page),
                    BodyRoutes.pages(list.size(), r.integer("pageSize", 10)), list.size());
        });

        // Latest posts in the old {status: 200, content} form: {pageNo, pageSize, token}
        s.on("api/community/latestPunch", r -> {
            long me = viewer(st, r);
            List<Store.Post> list = visible(st, me);
            int size = Math.max(1, r.integer("pageSize", 10));
            return legacy(Reply.map("totalPage", BodyRoutes.pages(list.size(), size), "total", list.size(),
                    "results", page(st, list, me, r.integer("pageNo", 1), size)));
        });

        // Posts of one user in the old form, as a label page: {pageNo, pageSize, labeId (the user), token}
        // -> {labelType: {name, imageUrl, decompose, content, peopleCount}, pageBean: {totalPage, total, results}}
        s.on("api/community/hotLabel", r -> {
            long me = viewer(st, r);
            Store.User u = st.user(r.any("labeId", "labelId", "uid"));
            List<Store.Post> list = u == null ? new ArrayList<>() : postsVisibleTo(st, u.uid, me);
            int size = Math.max(1, r.integer("pageSize", 10));
            Map<String, Object> label = Reply.map("name", "", "imageUrl", "", "decompose", "", "content", "", "peopleCount", 0);
            if (u != null) {
                Map<String, Object> who = personView(st, st.main(u).uid, me);
                label = Reply.map("name", who.get("userName"), "imageUrl", who.get("headImage"), "decompose", who.get("sign"),
                        "content", who.get("userName"), "peopleCount", list.size());
            }
            return legacy(Reply.map("labelType", label, "pageBean", Reply.map("totalPage", BodyRoutes.pages(list.size(), size),
                    "total", list.size(), "results", page(st, list, me, r.integer("pageNo", 1), size))));
        });

        s.on("api/community/banners", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Knowledge k : st.knowledge) {
                if (list.size() < 3) {
                    list.add(Reply.map("imageUrl", k.imageUrl, "link", s.url() + "web/share/knowledge?knowledgeId=" + k.id,
                            "title", k.title, "type", 1, "sort", list.size()));
                }
            }
            List<Object> sport = new ArrayList<>();
            for (Store.Course c : st.courses) {
                sport.add(Reply.map("imageUrl", s.url() + "web/img/course/" + c.id + ".png", "courseId", c.id,
                        "link", "", "name", c.name));
            }
            return Reply.ok(Reply.map("list", list, "sportCarouseList", sport));
        });

        // Like or unlike a post or an article: {loginUserInfoId, loginPhoneNum, resourceId, type, toUserInfoId, toPhoneNum}
        BackendServer.Handler praise = r -> {
            Store.User u = st.needWho(r, "loginUserInfoId", "loginPhoneNum", "uid");
            long me = st.main(u).uid;
            String id = r.need("resourceId");
            java.util.Set<Long> set;
            long owner;
            Store.Post p = st.post(id);
            Store.Knowledge k = p == null ? st.knowledge(id) : null;
            if (p != null) {
                set = p.praises;
                owner = p.uid;
            } else if (k != null) {
                set = k.praises;
                owner = 0;
            } else {
                return Reply.fail(4004, "内容不存在");
            }
            int state;
            if (set.remove(me)) {
                state = 0;
            } else {
                set.add(me);
                state = 1;
                st.notify(owner, me, 2, p != null ? p.id : k.id, p != null ? 1 : 2, "赞了你的动态");
            }
            List<String> imgs = new ArrayList<>();
            for (Long id2 : set) {
                Store.User x = st.users.get(id2);
                imgs.add(x == null ? "" : x.headImage);
            }
            Collections.reverse(imgs);
            return Reply.okTips(state == 1 ? "点赞成功" : "取消点赞", Reply.map("praiseState", state,
                    "praiseCount", set.size(), "praiseImageArr", imgs, "praiseUserImageArr", imgs));
        };
        s.on("api/community/praiseResource", praise);
        s.on("api/community/praise", praise);

        // Comment on a post or an article: {loginUserInfoId, loginPhoneNum, resourceId, type, toUserInfoId, toPhoneNum, content}
        s.on("api/community/sendComment", r -> {
            Store.User u = st.needWho(r, "loginUserInfoId", "loginPhoneNum", "uid");
            String content = r.need("content").trim();
            if (content.isEmpty()) return Reply.fail(4001, "缺少参数 content");
            String id = r.need("resourceId");
            Store.Post p = st.post(id);
            Store.Knowledge k = p == null ? st.knowledge(id) : null;
            if (p == null && k == null) return Reply.fail(4004, "内容不存在");
            Store.Comment c = new Store.Comment();
            c.id = st.next();
            c.resourceId = p != null ? p.id : k.id;
            c.type = r.integer("type", p != null ? 1 : 2);
            c.fromUid = st.main(u).uid;
            Store.User to = st.who(r, "toUserInfoId", "toPhoneNum");
            c.toUid = p != null ? p.uid : to == null ? 0 : st.main(to).uid;
            c.content = content;
            c.createTime = Store.now();
            st.comments.add(c);
            st.notify(c.toUid, c.fromUid, 1, c.resourceId, c.type, content);
            return Reply.okTips("评论成功", st.commentView(c));
        });

        // Who liked a post or an article, newest first: {id, type, pageNo, pageSize} -> {total, list}
        s.on("api/community/praiseList", r -> {
            String id = r.needAny("id", "resourceId", "hitCardId");
            Store.Post p = st.post(id);
            Store.Knowledge k = p == null ? st.knowledge(id) : null;
            if (p == null && k == null) return Reply.fail(4004, "内容不存在");
            List<Long> ids = new ArrayList<>(p != null ? p.praises : k.praises);
            Collections.reverse(ids);
            List<Object> all = new ArrayList<>();
            for (Long uid : ids) {
                Map<String, Object> m = new LinkedHashMap<>();
                st.putPerson(m, uid, "");
                all.add(m);
            }
            return listPage(r, all, "list", 10);
        });

        // Comments of a post or an article: {id, type, pageNo, pageSize}
        s.on("api/community/comments", r -> {
            String id = r.needAny("id", "resourceId", "hitCardId");
            List<Object> all = new ArrayList<>();
            for (Store.Post p : st.posts) if (String.valueOf(p.id).equals(id)) for (Store.Comment c : st.commentsOf(p.id, -1)) all.add(st.commentView(c));
            for (Store.Knowledge k : st.knowledge) if (String.valueOf(k.id).equals(id)) for (Store.Comment c : st.commentsOf(k.id, -1)) all.add(st.commentView(c));
            Collections.reverse(all);
            return listPage(r, all, "list", 10);
        });

        // One post's details in the old {status: 200, content} form: {hid, phoneNum, type, uid, token}
        s.on("api/community/clockInDetails", r -> {
            long me = viewer(st, r);
            Store.Post p = st.post(r.need("hid"));
            if (p == null || !p.open && p.uid != me) return Reply.fail(4004, "动态不存在");
            Map<String, Object> m = st.postView(p, me);
            m.put("imageUrl", p.resourceUrl);
            m.put("isCurrentUser", p.uid == me ? 1 : 0);
            return legacy(m);
        });

        // The old API's pages {totalPage, totalRecord, results} of a post's likers and comments: {id, type, pageNo, pageSize}
        s.on("api/community/clockInPraises", r -> {
            Store.Post p = st.post(r.need("id"));
            if (p == null) return Reply.fail(4004, "内容不存在");
            List<Long> ids = new ArrayList<>(p.praises);
            Collections.reverse(ids);
            List<Object> all = new ArrayList<>();
            for (Long uid : ids) {
                Map<String, Object> m = new LinkedHashMap<>();
                st.putPerson(m, uid, "");
                m.put("praiseAccount", m.get("account"));
                all.add(m);
            }
            return oldPage(r, all);
        });
        s.on("api/community/clockInComments", r -> {
            Store.Post p = st.post(r.need("id"));
            if (p == null) return Reply.fail(4004, "内容不存在");
            List<Object> all = new ArrayList<>();
            for (Store.Comment c : st.commentsOf(p.id, -1)) all.add(st.commentView(c));
            Collections.reverse(all);
            return oldPage(r, all);
        });

        // Report: {loginUserInfoId, loginPhoneNum, toUserInfoId, toPhoneNum, resourceId, type}
        s.on("api/community/report", r -> {
            Store.User u = st.needWho(r, "loginUserInfoId", "loginPhoneNum", "uid");
            Store.Post p = st.post(r.need("resourceId"));
            if (p == null) return Reply.fail(4004, "内容不存在");
            long me = st.main(u).uid;
            for (Store.Report x : st.reports) {
                if (x.fromUid == me && x.resourceId == p.id) return Reply.fail(4033, "你已举报过该内容");
            }
            Store.Report rep = new Store.Report();
            rep.id = st.next();
            rep.fromUid = me;
            rep.toUid = p.uid;
            rep.resourceId = p.id;
            rep.type = r.integer("type", 1);
            rep.createTime = Store.now();
            st.reports.add(rep);
            p.reports++;
            st.notify(me, 0, 0, p.id, 1, "你的举报已收到，我们会尽快处理。");
            if (p.reports >= 3) p.open = false;
            return Reply.okTips("举报成功", Reply.map("reportId", rep.id, "reportCount", p.reports));
        });

        // Delete own post: {userInfoId, hitCardId}
        s.on("api/community/deleteClockIn", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            Store.Post p = st.post(r.need("hitCardId"));
            if (p == null) return Reply.fail(4004, "动态不存在");
            if (p.uid != st.main(u).uid) return Reply.fail(4034, "只能删除自己的动态");
            p.deleted = true;
            return Reply.okTips("删除成功", p.id);
        });

        // ---------------------------------------------------------------- follows

        // Follow or unfollow: {loginUserInfoId, loginPhoneNum, toUserInfoId, toPhoneNum}; obj.followState 1/3 = following, 0 = not.
        BackendServer.Handler follow = r -> {
            Store.User u = st.needWho(r, "loginUserInfoId", "loginPhoneNum", "uid");
            long me = st.main(u).uid;
            Store.User other = null;
            for (String k : new String[]{"toUserInfoId", "toPhoneNum", "toUid"}) {
                Store.User x = st.user(r.str(k));
                if (x != null && st.main(x).uid != me) {
                    other = x;
                    break;
                }
            }
            if (other == null) return Reply.fail(4015, "用户不存在");
            long to = st.main(other).uid;
            boolean now;
            if (st.follows(me).remove(to)) {
                now = false;
            } else {
                st.follows(me).add(to);
                now = true;
                st.notify(to, me, 3, me, 3, "关注了你");
            }
            int state = st.followState(me, to);
            return Reply.okTips(now ? "关注成功" : "已取消关注", Reply.map("followState", now ? (state == 3 ? 3 : 1) : 0,
                    "state", state, "toUserInfoId", to));
        };
        s.on("api/community/follow", follow);
        s.on("api/community/changeFollow", follow);

        // Follow list (type 2) or fans list (type 3) of a user.
        s.on("api/community/people", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            long me = viewer(st, r);
            long who = st.main(u).uid;
            List<Long> ids = "3".equals(r.str("type")) ? st.fans(who) : new ArrayList<>(st.follows(who));
            Collections.reverse(ids);
            List<Object> all = new ArrayList<>();
            for (Long id : ids) all.add(personView(st, id, me));
            return listPage(r, all, "list", 20);
        });

        // A user's page: {userInfoId, loginUserId, pageNo, pageSize, type}; pageNo -1 = the details only.
        BackendServer.Handler personInfo = r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            long who = st.main(u).uid;
            long me = st.main(st.needWho(r, "loginUserId", "uid")).uid;
            List<Store.Post> list = postsVisibleTo(st, who, me);
            int pageNo = r.integer("pageNo", 1);
            List<Object> page = pageNo < 1 ? new ArrayList<>() : page(st, list, me, pageNo, r.integer("pageSize", 10));
            return Reply.ok(Reply.map("userDetail", personView(st, who, me), "list", page, "total", list.size()));
        };
        s.on("api/community/userPersonInfo", personInfo);
        s.on("api/community/userInfo", personInfo);

        // Profile card: {userId, loginAccount, token}
        s.on("api/community/personData", r -> {
            Store.User u = st.needWho(r, "userId", "uid");
            Store.User viewer = st.account(r.str("loginAccount"));
            long me = viewer != null ? viewer.uid : viewer(st, r);
            return Reply.ok(personView(st, st.main(u).uid, me));
        });

        // A user's posts as cards: {account, pageNo, pageSize}
        s.on("api/community/personalDataCards", r -> {
            Store.User u = st.needWho(r, "account", "uid");
            long me = viewer(st, r);
            List<Store.Post> list = postsVisibleTo(st, st.main(u).uid, me);
            int size = Math.max(1, r.integer("pageSize", 10));
            return Reply.ok(Reply.map("totalPage", BodyRoutes.pages(list.size(), size), "total", list.size(),
                    "results", page(st, list, me, r.integer("pageNo", 1), size)));
        });

        // ---------------------------------------------------------------- knowledge

        s.on("api/knowledge/banners", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Knowledge k : st.knowledge) {
                list.add(Reply.map("knowledgeId", k.id, "imageUrl", k.imageUrl, "title", k.title,
                        "link", s.url() + "web/share/knowledge?knowledgeId=" + k.id));
            }
            return legacy(list);
        });

        s.on("api/knowledge/list", r -> {
            long me = viewer(st, r);
            List<Store.Knowledge> all = new ArrayList<>(st.knowledge);
            Collections.reverse(all);
            int size = Math.max(1, r.integer("pageSize", 10));
            int pageNo = Math.max(1, r.integer("pageNo", 1));
            List<Object> list = new ArrayList<>();
            for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) list.add(st.knowledgeView(all.get(i), me));
            return Reply.envelope(true, Reply.OK, "成功", Reply.map("total", all.size(), "list", list),
                    BodyRoutes.pages(all.size(), size), all.size());
        });

        // Articles of one category in the old form: {collTypeId, token}
        s.on("api/knowledge/detailList", r -> {
            long me = viewer(st, r);
            int type = r.integer("collTypeId", 0);
            List<Object> list = new ArrayList<>();
            for (Store.Knowledge k : st.knowledge) {
                if (type <= 0 || k.collTypeId == type) {
                    Map<String, Object> m = st.knowledgeView(k, me);
                    m.put("createAccount", "");
                    list.add(m);
                }
            }
            return legacy(list);
        });

        // One article (counts a reading): {knowledgeId, uid, type}
        s.on("api/knowledge/detail", r -> {
            Store.Knowledge k = st.knowledge(r.need("knowledgeId"));
            if (k == null) return Reply.fail(4004, "文章不存在");
            long me = viewer(st, r);
            k.reading++;
            Map<String, Object> m = st.knowledgeView(k, me);
            m.put("content", k.body);
            m.put("userHeadImage", m.get("userImageUrl"));
            List<String> imgs = new ArrayList<>();
            for (Long id : k.praises) {
                Store.User x = st.users.get(id);
                imgs.add(x == null ? "" : x.headImage);
            }
            m.put("praiseUserImageArr", imgs);
            List<Object> cs = new ArrayList<>();
            for (Store.Comment c : st.commentsOf(k.id, -1)) cs.add(st.commentView(c));
            m.put("commentlist", cs);
            return Reply.ok(m);
        });

        // Collect or un-collect: {knowledgeId, uid, type, createAccount}; obj.collectState 1/0.
        s.on("api/knowledge/collect", r -> {
            Store.User u = st.needWho(r, "uid", "userInfoId");
            Store.Knowledge k = st.knowledge(r.need("knowledgeId"));
            if (k == null) return Reply.fail(4004, "文章不存在");
            long me = st.main(u).uid;
            Store.Collection c = st.collection(me, k.id);
            if (c != null) {
                st.collections.remove(c);
                return Reply.okTips("已取消收藏", Reply.map("collectState", 0));
            }
            c = new Store.Collection();
            c.id = st.next();
            c.uid = me;
            c.knowledgeId = k.id;
            c.createTime = Store.now();
            st.collections.add(c);
            return Reply.okTips("收藏成功", Reply.map("collectState", 1, "collectionId", c.id));
        });

        // My collections: {pageNo, pageSize, userInfoId, type} -> {total, collectList};
        // the old caller sends only {token = user id} and reads {status: 200, content}.
        s.on("api/knowledge/collection", r -> {
            boolean old = !r.has("pageNo");
            Store.User u = old ? st.user(r.any("token", "userInfoId", "uid")) : st.needWho(r, "userInfoId", "uid");
            if (u == null) u = st.needWho(r, "uid");
            long me = st.main(u).uid;
            List<Object> all = new ArrayList<>();
            for (int i = st.collections.size() - 1; i >= 0; i--) {
                Store.Collection c = st.collections.get(i);
                if (c.uid != me) continue;
                Store.Knowledge k = st.knowledge(String.valueOf(c.knowledgeId));
                if (k != null) all.add(st.knowledgeView(k, me));
            }
            if (old) return legacy(all);
            return listPage(r, all, "collectList", 10);
        });

        // {collectIds[]: "id,id,..."}
        s.on("api/knowledge/cancelCollection", r -> {
            String ids = r.needAny("collectIds[]", "collectIds");
            int n = 0;
            for (String id : ids.split(",")) {
                String t = id.trim();
                if (st.collections.removeIf(c -> String.valueOf(c.id).equals(t))) n++;
            }
            return n == 0 ? Reply.fail(4004, "收藏不存在") : Reply.okTips("已取消收藏", n);
        });

        // ---------------------------------------------------------------- message centre

        // Comments (1), likes (2), notices (0), new fans (3) of a user: {uid, pageNo, pageSize, type}; listing marks them read.
        BackendServer.Handler messages = r -> {
            Store.User u = st.needWho(r, "uid", "userId", "userInfoId");
            long me = st.main(u).uid;
            int type = r.path.endsWith("comments") ? 1 : r.path.endsWith("praises") ? 2 : r.integer("type", 0);
            List<Store.Message> all = st.messagesOf(me, type);
            int size = Math.max(1, r.integer("pageSize", 10));
            int pageNo = Math.max(1, r.integer("pageNo", 1));
            List<Object> list = new ArrayList<>();
            for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) {
                Store.Message m = all.get(i);
                m.read = true;
                list.add(messageView(st, m));
            }
            return Reply.envelope(true, Reply.OK, "成功", Reply.map("total", all.size(), "list", list),
                    BodyRoutes.pages(all.size(), size), all.size());
        };
        s.on("api/message/comments", messages);
        s.on("api/message/praises", messages);
        s.on("api/message/list", messages);

        // {userId, type, msgIds[]: "id,id,..."}
        s.on("api/message/delete", r -> {
            Store.User u = st.needWho(r, "userId", "uid");
            long me = st.main(u).uid;
            String ids = r.needAny("msgIds[]", "msgIds");
            int n = 0;
            for (String id : ids.split(",")) {
                String t = id.trim();
                if (st.messages.removeIf(m -> m.toUid == me && String.valueOf(m.id).equals(t))) n++;
            }
            return n == 0 ? Reply.fail(4004, "消息不存在") : Reply.okTips("删除成功", n);
        });

        // ---------------------------------------------------------------- home tab

        // Home notice bar (IndexNoticeBoardModule: obj {configText, configTextSup, configType, configAttr}):
        // the user's newest unread notice of the message centre; none = obj null, which the home shows as nothing.
        s.on("api/home/notices", r -> {
            Store.User u = st.needWho(r, "uid");
            for (Store.Message m : st.messagesOf(st.main(u).uid, 0)) {
                if (!m.read) return Reply.ok(Reply.map("configText", m.content, "configTextSup", "", "configType", m.type, "configAttr", ""));
            }
            return Reply.ok(null);
        });

        // Floating ad (GetContentColumnInfoBean) and slim-plan activity (SlimPlanAcitivyBean): the server runs
        // no ads or activities, so both answer success with obj null, which the home reads as nothing to show.
        s.on("api/home/floatingAdv", r -> Reply.ok(null));
        s.on("api/home/slimPlanActivity", r -> Reply.ok(null));

        // ---------------------------------------------------------------- weighing sign-in

        // Who weighed, most weighing days first: {pageNo, pageSize, loginUserInfoId}
        s.on("api/community/weightSignIn", r -> {
            Store.User u = st.needWho(r, "loginUserInfoId", "uid");
            Store.User me = st.main(u);
            String today = Store.date(Store.now());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User x : st.users.values()) {
                if (x.userType != 0 || x.deleted || !x.signButton) continue;
                List<Store.Body> bs = st.bodies(x.uid);
                if (bs.isEmpty()) continue;
                java.util.Set<String> days = new java.util.TreeSet<>();
                for (Store.Body b : bs) days.add(Store.date(b.time));
                Store.Body last = bs.get(bs.size() - 1);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", x.uid);
                m.put("userID", x.uid);
                m.put("imageUrl", x.headImage);
                m.put("name", x.name.isEmpty() ? Store.maskPhone(x.phone) : x.name);
                m.put("weighingdays", days.size());
                m.put("isSign", days.contains(today) ? 1 : 0);
                boolean show = x.dataButton != 0 || x.uid == me.uid;
                m.put("weightKg", show ? (float) last.weightKg : 0f);
                m.put("bmi", show ? (float) last.bmi : 0f);
                m.put("fat", show ? (float) last.fat : 0f);
                m.put("createAccount", x.phone);
                m.put("createDate", last.time);
                m.put("userFigurecontrast", x.compareButton);
                m.put("figurecontrast", x.compareButton);
                m.put("exhibition", x.dataButton);
                m.put("attendance", x.signButton);
                rows.add(m);
            }
            rows.sort((a, b) -> (Integer) b.get("weighingdays") - (Integer) a.get("weighingdays"));
            int size = Math.max(1, r.integer("pageSize", 10));
            int pageNo = Math.max(1, r.integer("pageNo", 1));
            int from = Math.min(rows.size(), (pageNo - 1) * size);
            boolean signed = !st.bodies(me.uid).isEmpty() && Store.date(st.bodies(me.uid).get(st.bodies(me.uid).size() - 1).time).equals(today);
            return Reply.ok(Reply.map("dataButton", me.dataButton, "total", rows.size(), "isSign", signed ? 1 : 0,
                    "signButton", me.signButton, "compareButton", me.compareButton,
                    "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))));
        });

        // {userInfoId, type (1 sign, 2 compare, 3 data), signButton, compareButton, dataButton}
        s.on("api/community/settings", r -> {
            Store.User u = st.main(st.needWho(r, "userInfoId", "uid"));
            int type = r.integer("type", 0);
            if (r.has("signButton") && (type == 1 || type == 0)) u.signButton = truthy(r.str("signButton"));
            if (r.has("compareButton") && (type == 2 || type == 0)) u.compareButton = truthy(r.str("compareButton"));
            if (r.has("dataButton") && (type == 3 || type == 0)) u.dataButton = r.integer("dataButton", u.dataButton);
            return Reply.okTips("设置成功", Reply.map("signButton", u.signButton, "compareButton", u.compareButton,
                    "dataButton", u.dataButton, "exhibition", u.dataButton));
        });

        // ---------------------------------------------------------------- videos

        s.on("api/video/list", r -> {
            List<Object> all = new ArrayList<>();
            for (Store.Course c : st.courses) {
                all.add(Reply.map("courseId", c.id, "days", c.days, "name", c.name, "kk", (double) c.kcal,
                        "pics", pics(s, c), "totalTime", c.totalTime * 60, "kcal", String.valueOf(c.kcal)));
            }
            int size = Math.max(1, r.integer("pageSize", 10));
            int pageNo = Math.max(1, r.integer("pageNo", 1));
            int from = Math.min(all.size(), (pageNo - 1) * size);
            return Reply.envelope(true, Reply.OK, "成功", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                    BodyRoutes.pages(all.size(), size), all.size());
        });

        s.on("api/video/detail", r -> {
            Store.Course c = st.course(r.need("courseId"));
            if (c == null) return Reply.fail(4004, "课程不存在");
            Map<String, Object> intro = new LinkedHashMap<>();
            intro.put("announcements", "运动前请充分热身，如有不适请立即停止。");
            intro.put("courseDataTitle", "课程数据");
            intro.put("courseDataTexts", java.util.Arrays.asList(c.totalTime + "分钟", c.kcal + "千卡", c.actions.length + "个动作"));
            intro.put("introduceText", c.intro);
            intro.put("introduceTitle", "课程介绍");
            intro.put("kk", (double) c.kcal);
            intro.put("kcal", c.kcal);
            intro.put("partsText", c.parts);
            intro.put("partsTitle", "锻炼部位");
            intro.put("trainingTime", c.totalTime * 60);
            List<Object> items = new ArrayList<>();
            items.add(videoItem(s, c));
            return Reply.ok(Reply.map("id", c.id, "introduce", intro, "name", c.name, "pics", pics(s, c),
                    "playType", 0, "subName", c.parts, "videoItems", items));
        });

        // A finished workout, into the diary: {sscId, name, createAccount, accountUid, usedTime (the course's
        // training time, in seconds), kcal, type}
        s.on("api/video/exerciseRecord", r -> {
            Store.User u = st.needWho(r, "accountUid", "uid");
            Store.SportEntry e = new Store.SportEntry();
            e.id = st.next();
            e.uid = u.uid;
            long now = Store.now();
            e.time = Store.dateTime(now);
            e.day = Store.date(now);
            e.sscId = r.integer("sscId", 0);
            e.name = r.str("name", "训练");
            e.usedTime = (int) Math.max(1, Math.round(r.number("usedTime", 0) / 60));
            Store.Course c = null;
            for (Store.Course co : st.courses) if (co.name.equals(e.name)) c = co;
            double kcal = r.number("kcal", -1);
            e.kcal = kcal >= 0 ? kcal : c == null ? 0 : Store.round(c.kcal * e.usedTime / (double) c.totalTime, 1);
            e.type = r.integer("type", 1);
            st.sportEntries.add(e);
            return Reply.okTips("记录成功", Reply.map("kcal", e.kcal, "tseId", e.id));
        });
    }

    /** One page of a list by the request's pageNo and pageSize, as obj {total, <key>: the page}. */
    static Reply listPage(Req r, List<Object> all, String key, int defaultSize) {
        int size = Math.max(1, r.integer("pageSize", defaultSize));
        int pageNo = Math.max(1, r.integer("pageNo", 1));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return Reply.envelope(true, Reply.OK, "成功", Reply.map("total", all.size(),
                key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))),
                BodyRoutes.pages(all.size(), size), all.size());
    }

    /** One page as obj {totalPage, totalRecord, results}, the old API's page form. */
    static Reply oldPage(Req r, List<Object> all) {
        int size = Math.max(1, r.integer("pageSize", 10));
        int pageNo = Math.max(1, r.integer("pageNo", 1));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return Reply.ok(Reply.map("totalPage", BodyRoutes.pages(all.size(), size), "totalRecord", all.size(),
                "results", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))));
    }

    static boolean truthy(String v) {
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    /** The old envelope some callers read: status is the number 200 and the payload is "content". */
    static Reply legacy(Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("msg", 200);
        m.put("tips", "成功");
        m.put("content", content);
        return Reply.json(m);
    }

    /** Who is looking (main user), 0 if unknown. */
    static long viewer(Store st, Req r) {
        Store.User u = st.who(r, "loginUserId", "loginUserInfoId", "userInfoId", "uid", "userId", "token");
        if (u == null) u = st.account(r.any("phoneNum", "loginAccount", "onlinePhoneNum"));
        return u == null ? 0 : st.main(u).uid;
    }

    /** Open posts plus the viewer's own, newest first. */
    static List<Store.Post> visible(Store st, long me) {
        List<Store.Post> list = new ArrayList<>();
        for (int i = st.posts.size() - 1; i >= 0; i--) {
            Store.Post p = st.posts.get(i);
            if (!p.deleted && (p.open || p.uid == me)) list.add(p);
        }
        return list;
    }

    static List<Store.Post> postsVisibleTo(Store st, long owner, long me) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : st.postsOf(owner)) if (p.open || owner == me) list.add(p);
        return list;
    }

    static List<Object> page(Store st, List<Store.Post> list, long me, int pageNo, int size) {
        size = Math.max(1, size);
        pageNo = Math.max(1, pageNo);
        List<Object> out = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(list.size(), pageNo * size); i++) {
            Map<String, Object> m = st.postView(list.get(i), me);
            Store.Post p = list.get(i);
            m.put("hid", p.id);
            m.put("hitcardImageUrl", p.resourceUrl);
            m.put("phoneNumber", m.get("phoneNum"));
            m.put("createAccount", m.get("phoneNum"));
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> personView(Store st, long uid, long me) {
        Map<String, Object> m = new LinkedHashMap<>();
        st.putPerson(m, uid, "");
        Store.User u = st.users.get(uid);
        m.put("sex", u == null ? 1 : u.sex);
        m.put("sign", u == null ? "" : u.sign);
        m.put("followState", st.followState(me, uid));
        m.put("followCount", st.follows(uid).size());
        m.put("fansCount", st.fans(uid).size());
        m.put("praiseCount", st.praisesReceived(uid));
        m.put("dynamic", st.postsOf(uid).size());
        m.put("punchDays", st.punchDays(uid));
        return m;
    }

    static Map<String, Object> messageView(Store st, Store.Message msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", msg.id);
        m.put("msgId", msg.id);
        m.put("type", msg.type);
        m.put("createTime", msg.createTime);
        st.putPerson(m, msg.fromUid, "");
        Store.User from = st.users.get(msg.fromUid);
        m.put("sex", from == null ? 1 : from.sex);
        if (msg.fromUid == 0) {
            m.put("userName", "系统通知");
            m.put("name", "系统通知");
        }
        m.put("commentContent", msg.content);
        m.put("pushContent", msg.content);
        m.put("content", msg.content);
        m.put("resourceId", msg.resourceId);
        m.put("hitCardId", msg.resourceId);
        Store.Post p = st.post(String.valueOf(msg.resourceId));
        m.put("hitCardImageUrl", p == null ? "" : p.resourceUrl);
        m.put("videoImageUrl", p == null ? "" : p.videoImageUrl);
        m.put("sort", p == null ? 0 : p.sort);
        m.put("followState", st.followState(msg.toUid, msg.fromUid));
        m.put("isRead", msg.read ? 1 : 0);
        return m;
    }

    static Map<String, Object> pics(BackendServer s, Store.Course c) {
        String img = s.url() + "web/img/course/" + c.id + ".png";
        return Reply.map("_$670x208", img, "_$750x400", img, "670x208", img, "750x400", img);
    }

    /** CommunityVideoDetail.ObjBean.VideoItemsBean of a course. */
    static Map<String, Object> videoItem(BackendServer s, Store.Course c) {
        String video = s.url() + "web/video/" + c.id + ".mp4";
        List<Object> items = new ArrayList<>();
        int per = Math.max(1, c.totalTime * 60 / c.actions.length);
        for (int i = 0; i < c.actions.length; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("actionname", c.actions[i]);
            a.put("actionnameurl", "");
            a.put("code", c.id + "-" + (i + 1));
            a.put("computetype", 0);
            a.put("content", c.actions[i] + "，保持均匀呼吸。");
            a.put("explainvideourl", video);
            a.put("group", 1);
            a.put("interval", 10);
            a.put("order", i + 1);
            a.put("part", c.parts);
            a.put("repeatvideopic", s.url() + "web/img/course/" + c.id + ".png");
            a.put("repeatvideourl", video);
            // measured by time ("0"), in milliseconds, done once
            a.put("measurebynext", "0");
            a.put("measurebysecond", String.valueOf(per * 1000));
            a.put("issupport", "1");
            a.put("stage", 1);
            items.add(a);
        }
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("desc", c.intro);
        point.put("kk", (double) c.kcal);
        point.put("kcal", String.valueOf(c.kcal));
        point.put("name", c.name);
        point.put("trainingTime", c.totalTime * 60);
        point.put("extNames", java.util.Arrays.asList(c.parts.split(" ")));
        point.put("requiredEqu", new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("itemId", c.id);
        m.put("courseId", c.id);
        m.put("name", c.name);
        m.put("playNumber", 1);
        m.put("items", items);
        m.put("point", point);
        m.put("videoUrl", Reply.map("_$480p", video, "_$720p", video, "_$1080p", video, "480p", video, "720p", video, "1080p", video));
        m.put("downloadUrl", Reply.map("_$480p", video, "480p", video));
        return m;
    }
}
