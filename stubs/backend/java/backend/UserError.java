// Backend stand-in (stubs/backend): a user error, answered with userResponseCode "F" and its messages.
package backend;

import java.util.Arrays;
import java.util.List;

public class UserError extends RuntimeException {
    public final List<String> messages;

    public UserError(String... messages) {
        super(String.join("; ", messages));
        this.messages = Arrays.asList(messages);
    }
}
