/*
 * Callback that Cronometro invokes with the elapsed time on each tick.
 */
package br.zenrotec.core.util.panel;

import java.util.EventListener;

public interface CronometroListener extends EventListener
{
   public void cronometrado(CronometroEvent tempo);
}
