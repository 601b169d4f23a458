// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

/**
 * One endpoint: answers a request with an object the server writes as JSON (usually a
 * {@link Reply#ok} or {@link Reply#msg} envelope), or throws a {@link Reply}.
 */
public interface Handler {
    Object handle(Req r) throws Exception;
}
