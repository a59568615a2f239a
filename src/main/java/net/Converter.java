package net;

/**
 * What {@link BaseApiService#request} hands a parsed reply to. Implementations that are also an
 * {@link ApiCallback} get the reply; a plain Converter leaves it unread.
 */
public interface Converter {
}
