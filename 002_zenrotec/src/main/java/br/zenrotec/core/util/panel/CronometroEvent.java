/*
 * Wraps a Tempo snapshot as the event source passed to listeners.
 */
package br.zenrotec.core.util.panel;

import java.util.EventObject;

public class CronometroEvent extends EventObject
{

   public CronometroEvent(Tempo tempo)
   {
      super(tempo);
   }
}
