/*
 * Carries the two codes of a failed sign-in; toString renders them through GamesUtils and leaves
 * out the activity code when it holds the -100 marker.
 */
package app.games;

/**
 * Holds the service error code and the activity result code of a failed sign-in.
 */
public class SignInFailureReason {
    int serviceErrorCode = 0;
    /**
     * Every constructor overwrites this initializer; -100 is the marker that toString checks.
     */
    int activityResultCode = -100;

    public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }

    public int getServiceErrorCode() {
        return serviceErrorCode;
    }

    public int getActivityResultCode() {
    	return activityResultCode;
    }

    /**
     * The single-argument form stores -100, so toString prints only the service error code.
     */
    public SignInFailureReason(int serviceErrorCode) {
        this(serviceErrorCode, -100);
    }

    @Override
    public String toString() {
        return "SignInFailureReason(serviceErrorCode:" +
                GamesUtils.errorCodeToString(serviceErrorCode) + (activityResultCode == -100 ? ")" : ",activityResultCode:" + GamesUtils.activityResponseCodeToString(activityResultCode) + ")");
    }
}
