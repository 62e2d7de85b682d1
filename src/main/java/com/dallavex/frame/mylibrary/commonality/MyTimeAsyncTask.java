/*
 * Runs a seconds countdown on a MyButton. The constructor disables touch and shows the starting
 * count, doInBackground sleeps time[0] milliseconds per step and publishes what remains, and
 * onProgressUpdate relabels the button, restoring touch and the res text at zero. getInstance
 * keeps one live task, cancelling the previous one and resetting its button. The caller still has
 * to execute the task with the interval.
 */
package com.dallavex.frame.mylibrary.commonality;

import android.os.AsyncTask;

import com.dallavex.frame.mylibrary.view.MyButton;

public class MyTimeAsyncTask extends AsyncTask<Integer, Integer, Integer> {

    private static MyTimeAsyncTask instance;
    private int totalTime;
    private MyButton mButton;
    private int res;

    public static synchronized MyTimeAsyncTask getInstance(MyButton button,int totalTime,int res) {
        if (instance == null) {
            instance = new MyTimeAsyncTask(button,totalTime,res);
        } else {
            // cancel(true) interrupts the sleep. The old button then gets the default label back
            // before the new task relabels its own button.
            instance.cancel(true);
            instance.mButton.setText("获取验证码") ;
            instance.mButton.setEnabled(true);
            instance = new MyTimeAsyncTask(button,totalTime,res);
        }
        return instance;
    }

    public MyTimeAsyncTask(MyButton button,int totalTime,int res) {
        this.mButton = button ;
        this.totalTime = totalTime ;
        this.res = res ;

        mButton.setTouch(false);
        mButton.setText("剩（"+totalTime+"S)");
    }

    @Override
    protected Integer doInBackground(Integer...  time) {
        int countTime = totalTime ;
        while (countTime > 0) {
            try {
                if (isCancelled()) {
                    return null;
                }
                // Example: totalTime 60 and time[0] 1000 give 60 one-second steps, the last of
                // which publishes 0.
                Thread.sleep(time[0]);
                countTime--;
                publishProgress(countTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if(values[0] == 0){
            mButton.setTouch(true);
            mButton.setText(res);
        } else mButton.setText("剩（"+values[0]+"S)");

        super.onProgressUpdate(values);
    }
}
