/*
 * Unchecked business error carrying a numeric code and, when built from a ResultType, that type
 * too. Message-based constructors turn off suppression and stack traces. Because it is its own
 * Supplier, an instance can be passed straight to Optional.orElseThrow.
 */
package cn.zenmerex.common.exception;

import cn.zenmerex.common.enums.ResultType;

import java.util.function.Supplier;

import org.slf4j.Logger;

/**
 * @ClassName: ServiceException
 */
public class ServiceException extends RuntimeException implements Supplier<ServiceException> {

    private ResultType resultEnum;

    /**
     * Stays 0 when a constructor is given only a message.
     */
    private int code;

    public ServiceException(ResultType resultEnum) {
        this(resultEnum.getMessage(), false);
        this.resultEnum = resultEnum;
        this.code = resultEnum.getCode();
    }

    public ServiceException(int code, String message) {
        this(message, false);
        this.code = code;
    }

    public ServiceException(String message) {
        this(message, false);
    }

    /**
     * Logs the message with its cause, but the returned exception keeps only the message, not the
     * cause.
     */
    public static ServiceException log(Logger log, String message, Exception e) {
        log.error(message, e);
        return new ServiceException(message);
    }

    private ServiceException(String message, boolean writableStackTrace) {
        super(message, null, false, writableStackTrace);
    }


    public ServiceException(String message, Throwable cause) {
        super(message, cause, false, true);
    }

    @Override
    public ServiceException get() {
        return this;
    }

    public ResultType getResultEnum() {
        return resultEnum;
    }

    public int getCode() {
        return code;
    }
}
