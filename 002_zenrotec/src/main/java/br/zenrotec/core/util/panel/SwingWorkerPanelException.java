/*
 * Checked exception that SwingWorkerPanel throws when a blocking run is cancelled or interrupted,
 * or when its task fails. Its constructors pass the message, cause and flags straight to
 * Exception.
 */
package br.zenrotec.core.util.panel;

public class SwingWorkerPanelException extends Exception
{

    public SwingWorkerPanelException()
    {
    }

    public SwingWorkerPanelException(String message)
    {
        super(message);
    }

    public SwingWorkerPanelException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public SwingWorkerPanelException(Throwable cause)
    {
        super(cause);
    }

    public SwingWorkerPanelException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
