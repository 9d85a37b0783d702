// 后台地址：app 在页面地址的 ?base= 里传 Urls.BASE_URL（showWork 也可传）
var BASE = decodeURIComponent((/[?&]base=([^&]*)/.exec(location.search) || ["", ""])[1]);
var USERID = "", TOKEN = "";

// 以表单POST调后台，returnCode为"0000"时把data交给ok，否则在页面上提示
function api(path, params, ok) {
    params.userid = USERID;
    params.token = TOKEN;
    var body = [];
    for (var k in params) {
        body.push(encodeURIComponent(k) + "=" + encodeURIComponent(params[k]));
    }
    var xhr = new XMLHttpRequest();
    xhr.open("POST", BASE + path);
    xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
    xhr.onload = function () {
        var r = JSON.parse(xhr.responseText);
        if (r.returnCode === "0000") {
            ok(r.data);
        } else {
            tip(r.returnMsg);
        }
    };
    xhr.onerror = function () {
        tip("网络错误，请稍后再试");
    };
    xhr.send(body.join("&"));
}

function tip(text) {
    document.getElementById("msg").textContent = text || "";
}

// "a;b;" → ["a","b"]
function urls(s) {
    return String(s).split(";").filter(function (u) {
        return u !== "";
    });
}

function add(parent, tag, text) {
    var e = document.createElement(tag);
    if (text) {
        e.textContent = text;
    }
    parent.appendChild(e);
    return e;
}

function img(parent, src) {
    var e = add(parent, "img");
    e.src = src;
    return e;
}
