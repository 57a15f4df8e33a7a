package add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Calls the add function through Class1 the way a user does.
 */
public class Class1Test
{
    @Rule
    public TemporaryFolder fTemp = new TemporaryFolder();

    @Test
    public void addsInEachForm() throws Exception
    {
        Class1 class1 = new Class1();
        assertEquals(7.0, class1.add(1, 3, 4)[0]);
        Object[] lhs = new Object[1];
        class1.add(lhs, new Object[] {new double[][] {{1, 2}, {3, 4}}, 1});
        assertArrayEquals(new double[][] {{2, 3}, {4, 5}}, (double[][]) lhs[0]);
        List<Object> outputs = Arrays.asList(new Object[1]);
        class1.add(outputs, Arrays.asList(2.5, new double[] {1, 2}));
        assertArrayEquals(new double[][] {{3.5, 4.5}}, (double[][]) outputs.get(0));
        class1.dispose();
    }

    @Test
    public void readsTheArchiveFromAFolder() throws Exception
    {
        File folder = fTemp.newFolder();
        Files.copy(AddMCRFactory.class.getResourceAsStream("add.ctf"), new File(folder, "add.ctf").toPath());
        assertEquals(7.0, new Class1(folder.getPath()).add(1, 3, 4)[0]);
        MWException none = assertThrows(MWException.class, () -> new Class1(fTemp.newFolder().getPath()));
        assertTrue(none.getMessage(), none.getMessage().startsWith("add: cannot read the CTF archive"));
    }

    @Test
    public void fillsInTheSourceOnACopyOfTheOptions() throws Exception
    {
        File folder = fTemp.newFolder();
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(folder.getPath()));
        assertEquals(7.0, new Class1(options).add(1, 3, 4)[0]);
        assertTrue(new File(folder, "add.m").isFile());
        assertNull(options.getCtfSource());
    }

    @Test
    public void mainPrintsTheSum()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Class1.main(new String[] {"3", "4"});
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("ans = 7"));
    }

    @Test
    public void tooManyInputsOrOutputsThrow() throws Exception
    {
        Class1 class1 = new Class1();
        MWException inputs = assertThrows(MWException.class, () -> class1.add(1, 1, 2, 3));
        assertEquals("error: add: function called with too many inputs", inputs.getMessage());
        MWException outputs = assertThrows(MWException.class, () -> class1.add(2, 1, 2));
        assertEquals("error: add: function called with too many outputs", outputs.getMessage());
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws Exception
    {
        Class1[] instances = {new Class1(), new Class1(), new Class1()};
        Class1.disposeAllInstances();
        for (Class1 instance : instances) {
            assertThrows(MWException.class, () -> instance.add(1, 3, 4));
        }
        assertEquals(7.0, new Class1().add(1, 3, 4)[0]);
    }
}
