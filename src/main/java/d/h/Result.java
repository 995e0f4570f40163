package d.h;

/**
 * Why a download failed: an HTTP error answer (serverError, responseCode) or a connection/file error.
 */
public class Result {
    /**
     * RequestTask sets exactly one of serverError and connectionError, and sets responseCode only
     * with serverError.
     */
    public boolean serverError;
    public boolean connectionError;
    public int responseCode;
    public String message;
}
