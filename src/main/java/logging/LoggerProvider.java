/*
 * One Logger for the whole app, made when the class loads.
 */
package logging;

/** The shared logger. */
public final class LoggerProvider {
    public static final Logger logger = new Logger();
}
