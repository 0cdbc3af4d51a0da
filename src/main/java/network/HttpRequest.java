package network;

/** The request that a proxied response (HttpMessage kind 2) answers. */
public class HttpRequest {
}
