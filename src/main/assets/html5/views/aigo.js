// Shared by the html5 pages: they run in the WebView of an html5 screen, whose bridge object the
// screen adds as window.aigo (formatToJson, getUrl, webClose, changeSN, webPhone2, ...).

// The page: a close link, the title and what the bridge says of the user and the car.
function page(title) {
    document.title = title;
    link('Close', 'aigo.webClose()');
    add('h3', title);
    var data = JSON.parse(aigo.formatToJson());
    for (var key in data) {
        add('div', key + ': ' + data[key]);
    }
}

function link(text, call) {
    add('p', '').appendChild(document.createElement('a'));
    var a = document.body.lastChild.firstChild;
    a.textContent = text;
    a.href = 'javascript:' + call;
}

function add(tag, text) {
    var e = document.createElement(tag);
    e.textContent = text;
    return document.body.appendChild(e);
}

// The car's driving charts of the day, from the server the bridge names.
function charts() {
    var xhr = new XMLHttpRequest();
    xhr.open('GET', aigo.getUrl() + '/DrivingBehavior?type=2&idc=' + JSON.parse(aigo.formatToJson()).idc);
    xhr.onload = function () {
        var urls = JSON.parse(xhr.responseText).value || [];
        for (var i = 0; i < urls.length; i++) {
            add('img', '').src = urls[i];
        }
    };
    xhr.send();
}
