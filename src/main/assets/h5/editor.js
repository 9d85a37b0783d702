// 作品编辑（新建 animation2 / 再编辑 animation4 共用）：页面、照片、封面，保存后把作品id交给 android.next
var work = {id: 0, activityId: 0, cover: "", cur: 0, pages: []};
var templates = {};

function render() {
    var list = document.getElementById("list");
    list.innerHTML = "";
    if (work.cover) {
        add(list, "h4", "封面");
        img(list, work.cover).className = "cover";
    }
    work.pages.forEach(function (p, i) {
        var box = add(list, "div");
        box.className = "page" + (i === work.cur ? " cur" : "");
        var h = add(box, "h4", "第" + (i + 1) + "页 ");
        var t = templates[p.templateId];
        if (t) {
            img(h, t.templetCover).className = "tpl";
            add(h, "span", " " + t.themeName + "（" + t.pictureNum + "张）");
        }
        p.pictures.forEach(function (u) {
            img(box, u);
        });
        box.onclick = function () {
            work.cur = i;
            render();
        };
    });
}

function loadTemplate(id) {
    if (templates[id]) {
        return;
    }
    api("onepageTemplet/getById.do", {id: id}, function (t) {
        templates[id] = t;
        render();
    });
}

function firstPicture() {
    for (var i = 0; i < work.pages.length; i++) {
        if (work.pages[i].pictures.length > 0) {
            return work.pages[i].pictures[0];
        }
    }
    return "";
}

// app 调用：照片上传后填进当前页
function selectImg(s) {
    work.pages[work.cur].pictures = urls(s);
    render();
}

// app 调用：新封面
function singleImg(s) {
    work.cover = urls(s)[0];
    render();
}

// app 调用：当前页换模板
function changeModal(id) {
    work.pages[work.cur].templateId = Number(id);
    loadTemplate(id);
    render();
}

// app 调用：加一页，随后 addModalpic 填它的照片
function addModal(id) {
    work.pages.push({templateId: Number(id), pictures: []});
    work.cur = work.pages.length - 1;
    loadTemplate(id);
    render();
}

function addModalpic(s) {
    work.pages[work.pages.length - 1].pictures = urls(s);
    render();
}

function save() {
    var first = firstPicture();
    if (!first) {
        tip("请先选择照片");
        return;
    }
    var params = {pages: JSON.stringify(work.pages)};
    if (work.id) {
        params.id = work.id;
    }
    if (work.cover) {
        params.productCover = work.cover;
    }
    if (work.activityId) {
        params.activityId = work.activityId;
    }
    tip("保存中…");
    api("productInfo/add.do", params, function (d) {
        work.id = d.id;
        tip("");
        window.android.next(d.id, first);
    });
}
