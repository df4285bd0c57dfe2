/*
 * One shared thread runs the submitted tasks one at a time, in order.
 */
package app.core.ui.login;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台线程（登录等耗时请求）
 */
public class BackgroundExecutor {

    public static final Executor executor = Executors.newSingleThreadExecutor();
}
