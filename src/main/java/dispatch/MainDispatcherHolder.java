/*
 * One shared MainThreadDispatcher to which request results and loaded images are posted.
 */
package dispatch;

import tasks.MainThreadDispatcher;

public final class MainDispatcherHolder {
    public static final MainThreadDispatcher dispatcher = new MainThreadDispatcher();
}
