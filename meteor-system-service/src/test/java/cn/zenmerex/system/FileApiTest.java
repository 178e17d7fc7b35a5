/*
 * End-to-end tests of file upload through multipart requests. Each upload stores the bytes on disk
 * and records the path in sys_file. The test checks the stored bytes against the file_path column,
 * then checks that re-uploading replaces both the record and the file on disk, and that removing a
 * record also deletes its file. A further case shows that an upload without a file part fails
 * validation.
 */
package cn.zenmerex.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class FileApiTest extends ApiTestBase {

    private static MockMultipartFile file(String name, String content) {
        // The part is named "file", which is the part name the upload endpoints read.
        return new MockMultipartFile("file", name, "text/plain", content.getBytes());
    }

    @Test
    void uploadReuploadAndRemove() throws Exception {
        mvc.perform(MockMvcRequestBuilders.multipart("/file/create").file(file("a.txt", "alpha"))).andExpect(jsonPath("$.code").value(200));
        mvc.perform(MockMvcRequestBuilders.multipart("/file/create").file(file("b.txt", "beta"))).andExpect(jsonPath("$.code").value(200));
        get("/file/page?current=1&pageSize=10").andExpect(jsonPath("$.total").value(2));

        long id = id("file", "file_name", "a.txt");
        // file_path holds a filesystem path, so the test reads the stored bytes straight from
        // disk.
        Path old = Paths.get(jdbc.queryForObject("SELECT file_path FROM sys_file WHERE id = ?", String.class, id));
        assertArrayEquals("alpha".getBytes(), Files.readAllBytes(old));

        // A PUT multipart request with the id as a form parameter replaces the upload. The new
        // size is 5 because "gamma" is 5 bytes.
        mvc.perform(MockMvcRequestBuilders.multipart(HttpMethod.PUT, "/file/modify").file(file("c.txt", "gamma")).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(200));
        get("/file/find?id=" + id).andExpect(jsonPath("$.data.fileName").value("c.txt")).andExpect(jsonPath("$.data.fileSize").value(5));
        Path stored = Paths.get(jdbc.queryForObject("SELECT file_path FROM sys_file WHERE id = ?", String.class, id));
        assertArrayEquals("gamma".getBytes(), Files.readAllBytes(stored));
        // Re-uploading deletes the file behind the previous path.
        assertFalse(Files.exists(old));

        call(HttpMethod.DELETE, "/file/remove", "{\"ids\":[" + id + "]}", null).andExpect(jsonPath("$.code").value(200));
        // Removing the record deletes its stored file, and list then returns only "b.txt".
        assertFalse(Files.exists(stored));
        get("/file/list").andExpect(jsonPath("$.data[0].fileName").value("b.txt"));
    }

    @Test
    void uploadWithoutAFileFailsValidation() throws Exception {
        // A form parameter alone, with no file part, gets the validation message instead of code
        // 200.
        mvc.perform(MockMvcRequestBuilders.multipart("/file/create").param("remark", "x")).andExpect(jsonPath("$.message").value("文件不能为空"));
    }
}
