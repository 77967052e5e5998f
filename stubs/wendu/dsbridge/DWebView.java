// Stand-in for DSBridge's DWebView, which no registry here serves. The page calls
// window._dsbridge.call(method, jsonArgument, callbackName); the kept object's @JavascriptInterface
// method of that name runs on the view's thread, and its answer is handed to the page's function
// callbackName. A method that takes a CompletionHandler answers through it.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {
    private Object javascriptObject;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        // The namespace is ignored and each call replaces the kept object, whereas DSBridge keeps
        // one object per namespace.
        javascriptObject = object;
    }

    private void answer(String callbackName, Object value) {
        // Every answer reaches the page as a quoted string, not as DSBridge's JSON reply.
        String script = callbackName + "(" + JSONObject.quote(String.valueOf(value)) + ")";
        post(() -> evaluateJavascript(script, null));
    }

    class Bridge {
        @JavascriptInterface
        public void call(String method, String argument, String callbackName) {
            post(() -> {
                try {
                    JSONObject json = argument == null || argument.isEmpty() ? null : new JSONObject(argument);
                    for (Method m : javascriptObject.getClass().getMethods()) {
                        if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                            continue;
                        }
                        if (m.getParameterCount() == 2) {
                            CompletionHandler<Object> handler = value -> answer(callbackName, value);
                            m.invoke(javascriptObject, json, handler);
                        } else {
                            Object value = m.invoke(javascriptObject, json);
                            if (m.getReturnType() != void.class) {
                                answer(callbackName, value);
                            }
                        }
                        return;
                    }
                } catch (JSONException | ReflectiveOperationException e) {
                    throw new IllegalStateException("bridge call " + method + " failed", e);
                }
            });
        }
    }
}
