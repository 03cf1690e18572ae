package com.ibm.hats.studio.misc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.swt.widgets.Composite;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The SWT composite generator compiles a composite's source against the toolkit's classes and those it is given. */
public class SwtCompositeGeneratorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A composite that uses a class of the toolkit compiles on this machine, with SWT given as the extra class path. */
    @Test
    public void compositeUsingToolkitClassesCompiles() throws Exception {
        File source = new File(tmp.newFolder("demo"), "HatsComposite.java");
        Files.write(source.toPath(), ("package demo;\n"
            + "public class HatsComposite extends org.eclipse.swt.widgets.Composite {\n"
            + "  public com.ibm.hats.common.HostScreen screen;\n"
            + "  public HatsComposite(org.eclipse.swt.widgets.Composite parent) { super(parent, 0); }\n"
            + "}\n").getBytes(StandardCharsets.UTF_8));
        File out = tmp.newFolder("swtClasses");
        SwtCompositeGenerator generator = new SwtCompositeGenerator(source) {{ outputDir = out; }};
        generator.setAdditionalClasspath(new File(Composite.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        assertEquals("demo.HatsComposite", generator.compile());
    }
}
