// Backend stand-in (stubs/backend): one API action; returns the answer's responseValues.
package backend;

public interface Handler {
    Object handle(Req req) throws Exception;
}
