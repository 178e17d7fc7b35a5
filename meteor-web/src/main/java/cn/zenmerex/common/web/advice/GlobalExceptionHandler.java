/*
 * Maps exceptions escaping controllers to R response bodies instead of error pages, and is
 * registered only when no WebMvcAutoConfiguration bean exists. Validation exceptions go to the
 * single-argument handler, which reports the first validation message. Every other type goes to
 * the two-argument handler, which sets status 200 and picks a failure by checking instanceof in a
 * fixed order. Server-side faults pass the logger and exception to R.failure, while client-side
 * mistakes return a message alone.
 */
package cn.zenmerex.common.web.advice;

import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.exception.ServiceException;
import cn.zenmerex.common.model.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@RestControllerAdvice
@ConditionalOnMissingBean(WebMvcAutoConfiguration.class)
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler({MethodArgumentNotValidException.class, BindException.class, ConstraintViolationException.class})
    public R<Object> failure(Exception e){
        BindingResult result = null;
        if (e instanceof MethodArgumentNotValidException){
            result = ((MethodArgumentNotValidException) e).getBindingResult();
        }else if (e instanceof BindException){
            result = ((BindException) e).getBindingResult();
        }else if(e instanceof ConstraintViolationException){
            // Only one message is returned, and because the violations come as a set, which one is
            // first follows that set's iteration order.
            Optional<ConstraintViolation<?>> first = ((ConstraintViolationException) e).getConstraintViolations().stream().findFirst();
            return R.failure(first.isPresent() ? first.get().getMessage() : e.getMessage());
        }
        if (result == null) return R.failure(log,ResultType.SERVER_ERROR,e);
        // Only the first error's default message is reported, so a body with two invalid fields
        // shows just one; a binding result with no errors yields success.
        return result.hasErrors() ? R.failure(result.getAllErrors().get(0).getDefaultMessage()) : R.success();
    }

    @ExceptionHandler({Exception.class, Throwable.class, Error.class, IOException.class, RuntimeException.class})
    public R<Object> failure(Exception e, HttpServletResponse response) {
        // Status is forced to 200 so the outcome is read from the R body rather than from the HTTP
        // status code.
        response.setStatus(HttpStatus.OK.value());
        R<Object> result;
        // Branch order matters: HttpMessageNotReadableException is a subtype of
        // HttpMessageConversionException, so it must be tested first, or a missing body would be
        // reported as a conversion failure.
        if (e instanceof ServiceException){
            result = R.failure((ServiceException)e);
        }else if (e instanceof HttpRequestMethodNotSupportedException){
            // A rejected PUT, for example, gives the text PUT followed directly by the
            // unsupported-method message.
            result = R.failure(((HttpRequestMethodNotSupportedException)e).getMethod()+"请求方式不被支持");
        }else if (e instanceof MissingServletRequestParameterException){
            result = R.failure(e.getMessage());
        }else if(e instanceof HttpMessageNotReadableException){
            result = R.failure(ResultType.REQUEST_MISSING_BODY_ERROR);
        }else if (e instanceof HttpMediaTypeNotSupportedException){
            result = R.failure(ResultType.CONTENT_TYPE_ERROR);
        }else if (e instanceof MethodArgumentTypeMismatchException){
            result = R.failure(ResultType.ACCEPT_ERROR);
        }else if (e instanceof HttpMediaTypeNotAcceptableException){
            result = R.failure(ResultType.NOT_ACCEPT_ERROR);
        }else if (e instanceof MethodArgumentNotValidException){
            result = R.failure(ResultType.PARAMETER_ERROR);
        }else if (e instanceof HttpMessageConversionException){
            result = R.failure(log,ResultType.MESSAGE_CONVERT,e);
        }else if (e instanceof SocketTimeoutException){
            // Timeouts and conversion faults are passed with the logger, like the unknown
            // exceptions in the final branch, rather than echoing their message to the caller.
            result = R.failure(log,ResultType.SOCKET_TIMEOUT,e);
        }else if (e instanceof IllegalArgumentException){
            result = R.failure(e.getMessage());
        }else {
            result = R.failure(log,ResultType.SERVER_ERROR,e);
        }
        return result;
    }
}
