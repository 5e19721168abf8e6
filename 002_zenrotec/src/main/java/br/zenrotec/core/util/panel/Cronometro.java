/*
 * Measures elapsed time on its own thread and pushes it to registered listeners. run polls about
 * every millisecond while holding its own monitor. Whenever cronometrando is set, it builds a
 * Tempo from the current clock minus tempoInicio, stores it in tempo and hands each listener a new
 * CronometroEvent. iniciar and parar switch polling on or off and add or drop a listener, zerar
 * moves the start point, and finalizar ends the loop.
 */
package br.zenrotec.core.util.panel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cronometro extends Thread
{

   private boolean cronometrando;
   /**
    * A copy-on-write list lets listeners be added or removed from other threads while
    * dispararEventos iterates over them.
    */
   private final List<CronometroListener> listeners;
   private long tempoInicio;
   private Tempo tempo;
   
   private boolean finalize = false;

   public Cronometro()
   {
      listeners = new CopyOnWriteArrayList<CronometroListener>();
      cronometrando = false;
      tempoInicio = 0;
   }

   public boolean isCronometrando()
   {
      return cronometrando;
   }

   public long getTempoInicio()
   {
      return tempoInicio;
   }

   public Tempo getTempo()
   {
      return tempo;
   }

   public void setCronometrando(boolean cronometrando)
   {
      this.cronometrando = cronometrando;
   }

   public void adicionarListener(CronometroListener listener)
   {
      listeners.add(listener);
   }

   public void removerListener(CronometroListener listener)
   {
      listeners.remove(listener);
   }

   @Override
   public void run()
   {
      synchronized (this)
      {
         try
         {
            // The loop also ends if a listener throws, after printing the exception, or if the
            // wait is interrupted, which exits silently.
            while (! finalize)
            {
               if(cronometrando)
               {
                  
                  // For example, a tempoInicio 1500 ms in the past gives a Tempo of 00:00:01.500.
                  tempo = new Tempo(System.currentTimeMillis() - tempoInicio);

                  try
                  {
                     if (tempo != null)
                     {
                        dispararEventos(tempo);
                     }
                  } catch (Exception e)
                  {
                     System.out.println("Cronometro parado - Exception: " + e.getMessage() + "\n" + e.toString() + "");
                     break;
                  }
               }
               // wait releases this monitor while pausing up to 1 ms, so other threads can
               // synchronize on the stopwatch meanwhile.
               wait(1);
            }
         } catch (InterruptedException ex)
         {
         }
      }
   }

   private void dispararEventos(Tempo tempo)
   {
      for (CronometroListener listener : listeners)
      {
         if (listener != null)
         {
            listener.cronometrado(new CronometroEvent(tempo));
         }
      }
   }

   public void iniciar(CronometroListener listener)
   {
      cronometrando = true;
      tempoInicio = System.currentTimeMillis();
      adicionarListener(listener);
   }

   public void parar(CronometroListener listener)
   {
      cronometrando = false;
      removerListener(listener);
   }

   public void finalizar()
   {
      finalize = true;
   }
   public void zerar()
   {
      tempoInicio = System.currentTimeMillis();
   }
   public long getSegundosDecorridos()
   {
      return (tempo.getHora() * 3600) + (tempo.getMinuto() * 60) + tempo.getSegundo() + (tempo.getMilissegundo() / 1000);
   }

}
