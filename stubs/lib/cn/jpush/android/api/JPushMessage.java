/*
 * Stand-in for the JPush client SDK's cn.jpush.android.api.JPushMessage: the result of an alias
 * operation (error code 0 is success).
 */
package cn.jpush.android.api;

public class JPushMessage {

    private final int mSequence;
    private final String mAlias;
    private final int mErrorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        mSequence = sequence;
        mAlias = alias;
        mErrorCode = errorCode;
    }

    public int getSequence() {
        return mSequence;
    }

    public String getAlias() {
        return mAlias;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
