package com.ibm.hats.rcp.ui.misc;

public class HATSEClOIABidi {

	private static final String COPYRIGHT =   "© Copyright Acme Software 2007, 2011.";

	private boolean is5250UnicodeEnabled=false;
	
	    private long state;
	    
	    
	  
	    // maps each OIA mode code to its state bit
	    public synchronized void setBIDIMode(int aid,boolean aidPressed){
	        switch(aid){
	            case 70:
	                setStateBIDI(0x800000,aidPressed);
	                break;
	            case 71:
	                setStateBIDI(0x1000000,aidPressed);
	                break;
	            case 72:
	                setStateBIDI(0x2000000,aidPressed);
	                break;
	            case 73:
	                setStateBIDI(0x4000000,aidPressed);
	                break;
	            case 74:
	                setStateBIDI(0x8000000,aidPressed);
	                break;
	            case 75:
	                setStateBIDI(0x10000000, aidPressed);
	                break;
	            case 76:
	                setStateBIDI(0x20000000, aidPressed);
	                break;
	            case 77:
	                setStateBIDI(0x40000000, aidPressed);
	                break;
	            case 78:
	                setStateBIDI(0x40000000, aidPressed);
	                break;
	            case 79:
	                setStateBIDI(0x2000000, aidPressed);
	                break;
	            default :
	                break;
	        }
	    }
	    
	    private void setStateBIDI(int changeMask, boolean keyState) {
	        // we should not change the current state if it
	        // is already what it needs to be, e.g.
	        // if the state is IMPLICIT_MODE ON and the key code is
	        // IMPLICIT_MODE ON, we should not toggle it back off again
	        
	        boolean changeState=false;
	        
	        // Changes the bits only when they differ from the wanted state, so repeating a press
	        // or release has no effect.
	        if (((state&changeMask)!=changeMask && keyState) || (((state&changeMask)==changeMask) && !keyState) )
	            changeState=true;
	        
	        
	        if (changeState){
	            if (keyState)
	                state |= changeMask;
	            else
	                state &= ~changeMask;
	        }
	        
	    }
	    
	    public long getStatevalue(){
	        return state;
	    }
	}
