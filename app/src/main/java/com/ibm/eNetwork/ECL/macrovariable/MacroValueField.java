package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueField implements MacroValueIntf, Serializable 
{

	String textValue;
	String rawText;
	ECLPS  mPS = null;


	public MacroValueField()
	{
		textValue = new String("");
		rawText = textValue;
	}

	
	public MacroValueField(String raw)
	{
		textValue = new String("");
		rawText = raw;
	}


	private MacroValueField(String textValue, String rawText)
	{
		this.textValue = textValue;
		this.rawText = rawText;
	}


	public String toRawString()
	{
		return rawText;
	}


	public String toStr()
	{
		return textValue;
	}

 
	public double toDouble()
	{
		return Double.valueOf(textValue.trim()).doubleValue();
	}


	public int toInteger()
	{
		return Integer.valueOf(textValue.trim()).intValue();
	}


	public boolean toBoolean()
	{
		return Boolean.valueOf(textValue.trim()).booleanValue();
	}


	public MacroValueIntf getValue()
	{
		return this;
	}


	public String toTraceString()
	{
		return "{" + rawText + " = " + textValue + "}";
	}

 
	public boolean isDynamic()
	{
		return false;
	}


	public String format(int depth, boolean explicit)
	{
		String res = "<create ";;

		if ((rawText != null && rawText.length() != 0) || explicit)
			res = res + "name=\"" + rawText + "\" ";
		res = res + "type=\"field\" ";
		res = res + "/>";
		return res;
	}


	public void update(MacroEvaluableIntf val)
	{
		setText(val.toStr());
	}


	public String getRaw()
	{
		return rawText;
	}


	public void setRaw(String newRaw)
	{ 
		rawText = newRaw;
	}


	public String getInitialValue()
	{
		return "";
	}


	public void setInitialValue(String value)
	{
	}


	public void setReset(MacroEvaluableIntf t)
	{
	}


	public String getTypeString()
	{
		return "field";
	}


	public int getType()
	{
		return 4;
	}


	public Object getParameterObject()
	{
		return textValue;
	}


	public Class getParameterClass()
	{
		return textValue.getClass();
	}

	
	public void reset()
	{
		textValue = "";
	}


	public static boolean isValidSyntax(String tst) 
	{
		String toTest = tst.trim();
		if (toTest.equals("")) // set it to empty.
			return true;

		int cp = toTest.indexOf(':');
		if (cp != -1) 
		{
			if (getPSPosition(toTest.substring(0, cp), null) == -1 || 
					getPSPosition(toTest.substring(cp + 1), null) == -1)
				return false;
		} 
		else 
		{
			if (getPSPosition(toTest, null) == -1)
				return false; 
		}
		return true;
	}


	public static int getPSPosition(String str, ECLPS mPS)
	{
		String newStr = str.trim();
		int commaPos = newStr.indexOf(',');
		int row = 0, col = 0, currPosition = 0;

		if (commaPos > -1) 
		{
			try 
			{
				row = Integer.valueOf(newStr.substring(0, commaPos).trim()).intValue();
				col = Integer.valueOf(newStr.substring(commaPos + 1, newStr.length()).trim()).intValue();
			} 
			catch (Exception e)
			{
				return -1;
			}
			if (mPS == null)  // we are in syntax mode only.
				return 0;
			else
			{
				try
				{
					currPosition = mPS.ConvertRowColToPos(row, col);
				}
				catch (Exception e)
				{
					currPosition = 0;
				}
			}
		} 
		else
			return -1;
		return currPosition;
	}


	private void setText(String val) 
	{
		int match_start_pos = 0;
		int match_end_pos = 0;

		boolean toColEnd = false;
		int posSepIndex = val.indexOf(':');

		if (posSepIndex != -1) 
		{
			toColEnd = true;
			match_start_pos = getPSPosition(val.substring(0, posSepIndex), mPS);
			match_end_pos   = getPSPosition(val.substring(posSepIndex + 1), mPS);
		} 
		else 
		{
			match_start_pos = getPSPosition(val, mPS);
		}

		if (match_start_pos == -1 || (toColEnd && (match_end_pos == -1))) 
		{
			if (val.equals(""))
				textValue = "";
			else 
				throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_FIELD_VALUE", rawText));
		} 
		else 
		{
			if (match_start_pos == 0)
				throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_FIELD_PS", rawText));
			try 
			{
				ECLField mf = mPS.GetFieldList().FindField(match_start_pos);
				int fieldLength = mf.GetLength();
				char data[] = new char[fieldLength + 1];
				mf.GetString(data, fieldLength);

				for (int index = 0; index < data.length; index++) 
				{
					if (data[index] == '\u000e' || data[index] == '\u000f') 
					{
						// Replace the 0x0E / 0x0F control characters with a blank.
						data[index] = ' ';
					}
				}

				if (toColEnd) 
				{
					int offset = match_start_pos - mf.GetStart();
					if ((mf.GetEnd() - match_end_pos) <= 0)
						textValue = new String(data, offset, fieldLength - offset);
					else
						textValue = new String(data, offset, match_end_pos - match_start_pos + 1);
				} 
				else 
					textValue = new String(data, 0, fieldLength);

				if (mPS.GetPSBIDIServices() != null) 
				{
					ECLPSBIDIServices bidiService = mPS.GetPSBIDIServices();
					textValue = bidiService.ConvertVisualToLogical(textValue, !bidiService.isRTLScreen(), true);
				}
			} 
			catch (Exception e) 
			{
				throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_FIELD_PS", rawText));
			}
		}
	}


   	public void setPS(ECLPS p) 
	{
		mPS = p;
	}


	public Object clone() 
	{
		return new MacroValueField(textValue, rawText);
	}


	public Object mClone(MacroVariables macVar, Vector reqVR, Vector reqVA) 
	{
		return clone();
	}
}
