package br.zenrotec.core.util.panel;

import java.awt.Window;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * SwingWorker que exibe um {@link WaitPanel} enquanto a tarefa em segundo plano
 * e executada. O painel e fechado ao termino da tarefa.
 */
public abstract class SwingWorkerPanel<T> extends SwingWorker<T, Object>
{

    /**
     * Built in every constructor, so it is never null unless a subclass replaces it.
     */
    protected WaitPanel WAIT_PANEL;
    protected ISwingWorkerPanelListener<T> swingWorkerPanelListener;
    protected java.awt.Window parent;

    public SwingWorkerPanel()
    {
        this("");
    }


    public SwingWorkerPanel(String message)
    {
        this(null, message);
    }
    

    public SwingWorkerPanel(Window parent)
    {
        this(parent, "Processando requisição");
    }

    public SwingWorkerPanel(Window parent, String message)
    {
        this(parent, "Aguarde", message);
    }

    /**
     * The dialog is modal, so display() blocks the calling thread until it is closed.
     */
    public SwingWorkerPanel(Window parent, String title, String message)
    {
        WAIT_PANEL = new WaitPanel(parent, title, message);
    }
        
    @Override
    protected void process(List<Object> chunks)
    {
        super.process(chunks);
        // Shows only the first of the published chunks in each batch.
        if(chunks != null && !chunks.isEmpty() && WAIT_PANEL != null)
        {
            WAIT_PANEL.setMessage(String.valueOf(chunks.iterator().next()));
        }
    }

    @Override
    protected void done()
    {
        super.done();
        // Closing the dialog first unblocks a caller waiting in display().
        WAIT_PANEL.fechar();

        if (swingWorkerPanelListener != null)
        {
            try
            {
                // A failed task does not reach the listener; executeWithBlockNoResult throws it.
                swingWorkerPanelListener.action(get());
            } catch (InterruptedException | ExecutionException e)
            {
            }
        }
    }

    /**
     * Runs the task and blocks on the modal dialog. Returns the result only if done() closed the
     * dialog; if the user closed it first, the task is cancelled and the exception below is
     * thrown.
     */
    public T executeWithBlock() throws SwingWorkerPanelException
    {
        try
        {
            if(!Objects.isNull(WAIT_PANEL))
            {
                super.execute();
                WAIT_PANEL.display();

                try
                {
                    if(WAIT_PANEL.isFinalizado())
                    {
                        return super.get();
                    }
                    else
                    {
                        super.cancel(true);
                    }
                } catch (InterruptedException | ExecutionException e )
                {
                    throw e;

                }
            }
        } catch (InterruptedException | ExecutionException ex)
        {
            throw new SwingWorkerPanelException(ex);
        }
        
        throw new SwingWorkerPanelException("Solicitação interrompida");
    }

    public void executeWithBlockNoResult() throws SwingWorkerPanelException
    {
        // Runs without a listener and blocks on the modal dialog until done() closes it.
        executeWithBlockNoResult(null);
    }
    
    /**
     * Stores the listener before execute so done() can see it, then blocks on the modal dialog
     * until done() closes it. A task that failed is thrown as in executeWithBlock.
     */
    public void executeWithBlockNoResult(ISwingWorkerPanelListener<T> swingWorkerPanelListener) throws SwingWorkerPanelException
    {
        this.swingWorkerPanelListener = swingWorkerPanelListener;
        super.execute();
        WAIT_PANEL.display();
        try
        {
            if (WAIT_PANEL.isFinalizado())
            {
                super.get();
            }
        } catch (InterruptedException | ExecutionException ex)
        {
            throw new SwingWorkerPanelException(ex);
        }
    }

    /**
     * Starts the task without showing the dialog; the listener, if any, gets the result from
     * done().
     */
    public void executeWithAction(ISwingWorkerPanelListener<T> swingWorkerPanelListener) throws SwingWorkerPanelException
    {
        
        try
        {
            this.swingWorkerPanelListener = swingWorkerPanelListener;
            super.execute();
            
        }catch (Exception ex)
        {
             throw new SwingWorkerPanelException(ex);
        }
    }
    
}
