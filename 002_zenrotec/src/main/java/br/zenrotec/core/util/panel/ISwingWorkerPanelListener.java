/*
 * Callback that SwingWorkerPanel.done() invokes with the task's result.
 */
package br.zenrotec.core.util.panel;

public interface ISwingWorkerPanelListener<T>
{
   void action(T obj);
}
