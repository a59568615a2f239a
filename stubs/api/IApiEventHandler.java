package api;

/**
 * Stand-in: the Douyin (TikTok China) open SDK's event handler type (not served by Maven Central). The
 * app's entry activity only declares it; no Douyin app answers here, so it carries no callbacks.
 */
public interface IApiEventHandler {
}
