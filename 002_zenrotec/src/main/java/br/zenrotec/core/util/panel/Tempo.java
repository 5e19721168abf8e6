/*
 * Holds a duration split into hours, minutes, seconds and milliseconds, and formats it as
 * zero-padded text. The long constructor derives every field from one millisecond count. The int
 * constructor and the setters store the parts as given, without normalising them.
 */
package br.zenrotec.core.util.panel;

import java.io.Serializable;

public class Tempo implements Serializable
{
   private int hora;
   private int minuto;
   private int segundo;
   private int milissegundo;

   public Tempo()
   {
   }

   public Tempo(int hora, int minuto, int segundo, int milisegundo)
   {
      this.hora = hora;
      this.minuto = minuto;
      this.segundo = segundo;
      this.milissegundo = milisegundo;
   }

   /**
    * Example: 3725004 ms gives hora 1, minuto 2, segundo 5 and milissegundo 4.
    */
   public Tempo(long tempoDecorrido)
   {
      hora = formatarHora(tempoDecorrido);
      minuto = formatarMinuto(tempoDecorrido);
      segundo = formatarSegundo(tempoDecorrido);
      milissegundo = formatarMilissegundo(tempoDecorrido);
   }
   
   private int formatarHora(long tempoDecorrido)
   {
      // Hours are not wrapped, so they keep counting past 24.
      return (int) tempoDecorrido / 1000 / 60 / 60;
   }
   
   
   private int formatarMinuto(long tempoDecorrido)
   {
      // Takes the total minutes modulo 60, so 62 minutes becomes 2.
      return (int) tempoDecorrido / 1000 / 60 % 60;
   }

   private int formatarSegundo(long tempoDecorrido)
   {
      return (int) tempoDecorrido / 1000 % 60 % 60;
   }

   private int formatarMilissegundo(long tempoDecorrido)
   {
      return (int) tempoDecorrido % 1000;
   }

// <editor-fold defaultstate="collapsed" desc="getters/setters">
    public int getHora()
    {
        return hora;
    }

    public void setHora(int hora)
    {
        this.hora = hora;
    }

    public int getMinuto()
    {
        return minuto;
    }

    public void setMinuto(int minuto)
    {
        this.minuto = minuto;
    }

    public int getSegundo()
    {
        return segundo;
    }

    public void setSegundo(int segundo)
    {
        this.segundo = segundo;
    }

    public int getMilissegundo()
    {
        return milissegundo;
    }
// </editor-fold>

    @Override
    public String toString()
    {
        // Renders as HH:MM:SS.mmm, for example 01:02:05.004; a field wider than its padding prints
        // in full.
        return String.format("%s:%s:%s.%s",
                completaComZero(hora),
                completaComZero(minuto),
                completaComZero(segundo),
                completaMilissegundoComZero(milissegundo));
    }
    
    /**
     * Uses the same layout without the milliseconds, for example 01:02:05.
     */
    public String toHms()
    {
        return String.format("%s:%s:%s",
                completaComZero(hora),
                completaComZero(minuto),
                completaComZero(segundo));
    }
    
   
   private String completaComZero(Integer i)
   {
      return String.format("%02d", i);
   }
   
   private String completaMilissegundoComZero(Integer i)
   {
      return String.format("%03d", i);
   }
}
