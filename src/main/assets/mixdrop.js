// Injected by GetLinkSoap2Day once the page has loaded: hands the page's video source back through
// the "Android" interface, or reports a timeout when the page has none.
function getSoapToDay() {
    var video = document.querySelector('video');
    var source = document.querySelector('video source[src]');
    var link = (video && (video.currentSrc || video.src)) || (source && source.src);
    if (link) {
        Android.returnLink(link);
    } else {
        Android.timeout();
    }
}
