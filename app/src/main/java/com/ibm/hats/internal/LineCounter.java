/*
 * Counts lines of source files under a base file by walking directories recursively through a
 * filter, then scanning each file with a small block-comment state machine. getTotalLineCount
 * resets the file counter and drives the walk. getTotalFileCount reports -1 until that call has
 * run. main prints both totals for the first argument, or for the current directory.
 */
package com.ibm.hats.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;

/**
 * 
 * Counts the non-blank, non-comment lines of the Java source files
 * found below a base file.
 *
 */
public class LineCounter
{
	private File baseFile;
	/**
	 * Stays -1 until a count runs, then goes up once per readable regular file.
	 */
	private int fileCount = -1;

	public LineCounter(File baseFile)
	{
		this.baseFile = baseFile;
	}

	public int getTotalLineCount()
	{
		// Reset here so that repeated calls do not add up file counts.
		fileCount = 0;
		return process(baseFile);
	}
	
	public int getTotalFileCount()
	{
		return fileCount;
	}

	private int process(File file)
	{
		int count = 0;
		if (file.isDirectory())
		{
			// listFiles returns null when the directory can't be listed, hence the null check.
			File[] children = file.listFiles(new JavaFileFilter());
			if (children != null)
			{
				for(int i=0; i<children.length; i++)
				{
					count += process(children[i]);
				}
			}
		}
		else
		{
			count += getLineCount(file);
		}
		return count;
	}

	private int getLineCount(File file)
	{
		if (file!=null)
		{
			if (file.exists() && file.canRead() && file.isFile())
			{
				fileCount++;
				int count = 0;
				System.out.println("Processing: " + file.getAbsolutePath());
				BufferedReader reader = null;
				try
				{
					reader = new BufferedReader(new FileReader(file));
					String line = reader.readLine();
					boolean inComment = false;
					while(line != null)
					{
						line = line.trim();
						if (inComment)
						{
							if (line.endsWith("*/"))
							{
								inComment = false;
							}
							else if (line.indexOf("*/") != -1)
							{
								count ++;
								inComment = false;
							}
							else
							{
								// do nothing.
							}
						}
						else
						{
							if (line.indexOf("/*") == 0)
							{
								inComment = line.indexOf("*/", 2) == -1;
							}
							else if (line.indexOf("/*") > 0)
							{
								inComment = line.indexOf("*/", line.indexOf("/*") + 2) == -1;
								count++;
							}
							else if (line.startsWith("//") || line.equals("") )
							{
								// ignore these
							}
							else
							{
								count ++;
							}
						}
						line = reader.readLine();
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					// A read error discards this file's partial count.
					count = 0;
				}
				finally
				{
					if (reader != null)
					{
						try
						{
							reader.close();
						}
						catch (IOException ignored)
						{
						}
					}
				}
				return count;
			}
		}
		return 0;
	}

	private static class JavaFileFilter implements FileFilter
	{
		public boolean accept(File file)
		{
			// Directories pass so the walk descends into them; files need names ending in "java".
			return (file.isFile() && file.getName().endsWith("java")) || file.isDirectory();
		}
	}


	public static void main(String[] args)
	{
		File file = null;
		if (args.length == 0)
		{
			file = new File(".");
		}
		else
		{
			file = new File(args[0]);
		}
		System.out.println("Using: " + file);
		LineCounter counter = new LineCounter(file);
		System.out.println("Total line count: " + counter.getTotalLineCount());
		System.out.println("Total file count: " + counter.getTotalFileCount());
	}
}
