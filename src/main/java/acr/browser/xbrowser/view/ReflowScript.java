package acr.browser.xbrowser.view;

/**
 * The script JsEvalRunnable runs after a zoom: it narrows the page's text blocks to the width of
 * the window at the new scale, so their lines wrap inside the screen.
 */
final class ReflowScript {

    static String get() {
        return "(function(){var w=window.innerWidth+'px';"
                + "var e=document.querySelectorAll('p,li,td,dd,blockquote,pre,h1,h2,h3,h4,h5,h6');"
                + "for(var i=0;i<e.length;i++){e[i].style.maxWidth=w;e[i].style.wordWrap='break-word';}})()";
    }
}
