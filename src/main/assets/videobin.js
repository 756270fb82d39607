// Injected by GetLinkVideobin once the page has loaded: hands back the JSON array of the page's
// video sources through the "Android" interface, or reports a timeout when the page has none.
function getvideobin() {
    var links = [];
    var nodes = document.querySelectorAll('video[src], video source[src]');
    for (var i = 0; i < nodes.length; i++) {
        links.push(nodes[i].src);
    }
    if (links.length > 0) {
        Android.returnLink(JSON.stringify(links));
    } else {
        Android.timeout();
    }
}
