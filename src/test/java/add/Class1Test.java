/*
 * Tests call Class1 through its array, Object[] and List forms of add, its folder and options
 * constructors, main, its error messages, disposeAllInstances and an RMI proxy. Each test builds
 * its own instances, and the TemporaryFolder rule gives each test fresh folders.
 */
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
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
        // The first argument asks for one output from add(3, 4), and the 1-by-1 result comes back
        // as a Double.
        assertEquals(7.0, class1.add(1, 3, 4)[0]);
        Object[] lhs = new Object[1];
        // The lhs array's length sets the output count; a 2-by-2 matrix plus 1 gives a matrix, so
        // lhs[0] holds a double[][].
        class1.add(lhs, new Object[] {new double[][] {{1, 2}, {3, 4}}, 1});
        assertArrayEquals(new double[][] {{2, 3}, {4, 5}}, (double[][]) lhs[0]);
        // Arrays.asList gives a fixed-size list whose one null slot the call can set but not grow.
        List<Object> outputs = Arrays.asList(new Object[1]);
        // 2.5 plus the row vector [1 2] gives a 1-by-2 matrix, {{3.5, 4.5}}.
        class1.add(outputs, Arrays.asList(2.5, new double[] {1, 2}));
        assertArrayEquals(new double[][] {{3.5, 4.5}}, (double[][]) outputs.get(0));
        class1.dispose();
    }

    @Test
    public void readsTheArchiveFromAFolder() throws Exception
    {
        File folder = fTemp.newFolder();
        // Copies add.ctf from the class path beside AddMCRFactory, so the folder constructor finds
        // it there.
        Files.copy(AddMCRFactory.class.getResourceAsStream("add.ctf"), new File(folder, "add.ctf").toPath());
        assertEquals(7.0, new Class1(folder.getPath()).add(1, 3, 4)[0]);
        // A fresh empty folder has no add.ctf, so construction fails before any call.
        MWException none = assertThrows(MWException.class, () -> new Class1(fTemp.newFolder().getPath()));
        assertTrue(none.getMessage(), none.getMessage().startsWith("add: cannot read the CTF archive"));
    }

    @Test
    public void fillsInTheSourceOnACopyOfTheOptions() throws Exception
    {
        File folder = fTemp.newFolder();
        // The options name only an extract location and leave the archive source null.
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(folder.getPath()));
        assertEquals(7.0, new Class1(options).add(1, 3, 4)[0]);
        assertTrue(new File(folder, "add.m").isFile());
        // The caller's options still have a null source, so Class1 sets the source on a copy.
        assertNull(options.getCtfSource());
    }

    @Test
    public void mainPrintsTheSum()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main's output is captured here and System.out is restored in finally, even if main
        // throws.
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
        // Asking add for two outputs fails with the function's own error text.
        MWException outputs = assertThrows(MWException.class, () -> class1.add(2, 1, 2));
        assertEquals("error: add: function called with too many outputs", outputs.getMessage());
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws Exception
    {
        Class1[] instances = {new Class1(), new Class1(), new Class1()};
        // After this, each earlier instance fails on use, while a new one still works.
        Class1.disposeAllInstances();
        for (Class1 instance : instances) {
            assertThrows(MWException.class, () -> instance.add(1, 3, 4));
        }
        assertEquals(7.0, new Class1().add(1, 3, 4)[0]);
    }

    @Test
    public void servesClass1OverRmi() throws Exception
    {
        Class1 class1 = new Class1();
        // The proxy forwards each Class1Remote call to the Class1 method of the same name and
        // parameter types. It rethrows a failure's cause message as a RemoteException that the
        // client can see.
        Class1Remote served = (Class1Remote) Proxy.newProxyInstance(Class1Remote.class.getClassLoader(),
            new Class<?>[] {Class1Remote.class}, (proxy, method, rhs) -> {
                try {
                    return Class1.class.getMethod(method.getName(), method.getParameterTypes()).invoke(class1, rhs);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage());
                }
            });
        int port;
        // Binding port 0 finds a free port; the socket is closed so the registry can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        LocateRegistry.createRegistry(port);
        // Port 0 lets RMI export the proxy on any free port.
        Naming.rebind("//localhost:" + port + "/add", UnicastRemoteObject.exportObject(served, 0));
        Class1Remote remote = (Class1Remote) Naming.lookup("//localhost:" + port + "/add");
        assertEquals(42.0, remote.add(1, 20, 22)[0]);
        RemoteException tooMany = assertThrows(RemoteException.class, () -> remote.add(1, 1, 2, 3));
        assertTrue(tooMany.getMessage(), tooMany.getMessage().contains("too many inputs"));
        remote.dispose();
    }
}
