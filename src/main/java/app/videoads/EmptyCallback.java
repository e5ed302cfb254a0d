/*
 * Ignores every task result; ThirdCheckTask passes it with its video_not_available_check request.
 */
package app.videoads;

import unnamed.TaskListener;

public class EmptyCallback implements TaskListener {


    @Override
    public void onTaskDone(boolean success, Object result, boolean flag) {
    }



}
