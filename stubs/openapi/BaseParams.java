package openapi;

/**
 * Stand-in: the Douyin open SDK's base of request parameters (not served by Maven Central); the app's
 * AuthParams adds its own fields.
 */
public class BaseParams {
}
